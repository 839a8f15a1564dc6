package unnamed;

import android.content.Context;

import com.pellatia.mobile.android.models.ContactedPropertyModel;
import com.pellatia.mobile.android.viewmodels.contactedProperties.ContactedPropertiesViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacted properties kept on the device (ContactedPropertiesViewModel's store), most
 * recently contacted first, for the older contacted screen.
 */
public class ContactedPropertiesStore {

    public ContactedPropertiesStore(Context context) {
    }

    public List<ContactedPropertyModel> getContactedProperties() {
        return ContactedPropertiesViewModel.INSTANCE.getAllOrderedByLastContacted();
    }

    public List<String> getListingKeys() {
        List<String> keys = new ArrayList<>();
        for (ContactedPropertyModel contacted : getContactedProperties()) {
            keys.add(contacted.getListingKey());
        }
        return keys;
    }
}
