/*
 * Holds one rental listing as an immutable value and moves it between Android components through a
 * Parcel. Each update method returns a new instance built with the data-class copy and changes
 * only the fields it names, so callers must keep the returned value. The nested Builder offers a
 * mutable, chainable way to set any field before it produces an instance through the secondary
 * constructor. writeToParcel and CREATOR.createFromParcel share one fixed field order and a
 * presence-flag encoding for nullable numbers and booleans, so any field that is added or moved
 * must change in both places at the same position. Gson maps preferredContactMethod to the JSON
 * key "pref".
 */
package com.pellatia.mobile.android.models.addlisting

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import java.text.DecimalFormat
import java.util.Date
import com.google.gson.annotations.SerializedName

/**
 * All properties are read-only and mostly nullable. The defaults are 0 for rowID, false for
 * hideContactInfo, an empty list for attachments and 3 for preferredContactMethod, and Builder
 * repeats the same defaults. The generated equals, hashCode and copy cover every constructor
 * property, including the private forRentSign.
 */
data class MyListingDetail(
    val rowID: Long? = 0,
    val listingKey: String? = null,
    val displayAddress: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val googlePlaceId: String? = null,
    val listingType: Int? = null,

    val baths: Double? = null,
    val beds: Int? = null,
    val areaInSqFt: Int? = null,
    val rent: Int? = null,
    val deposit: Int? = null,
    val leaseLength: Int? = null,
    val dateAvailable: Date? = null,

    val contact: AddListingContact? = null,
    val hideContactInfo: Boolean? = false,

    val attachments: List<ListingAttachmentWithLocalInfo>? = arrayListOf(),

    val latitude: Double? = null,
    val longitude: Double? = null,
    val laundryType: Int? = null,
    val allowedPets: Int? = null,
    val parkingType: Int? = null,
    val parkingFee: Int? = null,
    val amenities: Int? = null,
    val description: String? = null,

    val status: Int? = null,
    val iOvationBlackBox: String? = null,
    val unitNumber: String? = null,
    val floorNumber: Int? = null,
    @SerializedName("pref") val preferredContactMethod : Int = 3,
    private val forRentSign: AddListingForRentSign? = null,
    val forRentSigns: List<AddListingForRentSign>? = null,
    val lastName: String? = null,
    val sign: String? = null,
    val canRequestSign: Boolean? = null

) : Parcelable {

    // The zip code is the last space-separated token of the second address line.
    fun getZipCode(): String? {
        // For example, an addressLine2 of "City ST 12345" splits into three tokens and the last
        // one, "12345", is returned. A null addressLine2 short-circuits through the safe calls and
        // the method returns null.
        return this.addressLine2?.split(" ")?.run { get(this.size - 1) }
    }

    /**
     * When rent is null the result is just the dollar sign with no digits, so callers always get a
     * non-null string.
     */
    private fun getFormattedRent(formatter: DecimalFormat): String {
        return (if (this.rent != null) "$" + formatter.format(this.rent) else "$")
    }

    fun getFormattedRent(): String {
        // The pattern groups digits by thousands with no decimals and uses the default locale's
        // grouping symbol. A rent of 1250000 becomes "$1,250,000" and 950 becomes "$950". A new
        // formatter is built on every call.
        val formatter = DecimalFormat("#,###,###")
        return getFormattedRent(formatter)
    }

    /**
     * Replaces the four address fields and both coordinates as a group. A null addressResponse
     * sets all four address fields to null, and a null latLng sets both latitude and longitude to
     * null. Every other field is carried over unchanged.
     */
    fun updateWithAddressResponse(addressResponse: AddListingAddressResponse?, latLng: LatLng?): MyListingDetail {
        return copy(
            displayAddress = addressResponse?.displayAddress,
            addressLine1 = addressResponse?.addressLineOne,
            addressLine2 = addressResponse?.addressLineTwo,
            googlePlaceId = addressResponse?.googlePlaceId,
            latitude = latLng?.latitude,
            longitude = latLng?.longitude
        )
    }

    fun updateFromContactUi(
        beds: Int?,
        baths: Double?,
        dateAvailable: Date?,
        areaInSqFt: Int?,
        rent: Int?,
        deposit: Int?,
        leaseLength: Int?
    ): MyListingDetail {
        // Only these seven fields change. A null argument clears the stored value rather than
        // keeping the old one.
        return copy(
            beds = beds,
            baths = baths,
            dateAvailable = dateAvailable,
            areaInSqFt = areaInSqFt,
            rent = rent,
            deposit = deposit,
            leaseLength = leaseLength
        )
    }

    /**
     * This and each single-field update below leave the receiver untouched and return a copy that
     * differs only in the named field.
     */
    fun updateSign(sign: String?): MyListingDetail {
        return copy(
            sign = sign,
        )
    }

    fun updateAttachments(attachments: List<ListingAttachmentWithLocalInfo>?): MyListingDetail {
        return copy(
            attachments = attachments
        )
    }

    /**
     * forRentSign is private, so this method, the Builder and the Parcel reader are the only ways
     * shown to set it. Outside this class only writeToParcel reads it.
     */
    fun updateForRentSign(sign: AddListingForRentSign?): MyListingDetail {
        return copy(
            forRentSign = sign
        )
    }

    /**
     * The parameter is non-nullable, so this method can replace the list but cannot set
     * forRentSigns back to null.
     */
    fun updateForRentSigns(forRentSigns: List<AddListingForRentSign>): MyListingDetail {
        return copy(
            forRentSigns = forRentSigns
        )
    }

    fun updateBasicInfo(
        description: String?,
        parkingFee: Int?,
        allowedPets: Int?,
        amenities: Int?,
        parkingType: Int?,
        laundryType: Int?
    ): MyListingDetail {
        return copy(
            description = description,
            parkingFee = parkingFee,
            allowedPets = allowedPets,
            amenities = amenities,
            parkingType = parkingType,
            laundryType = laundryType
        )
    }

    /**
     * preferredContactMethod cannot be null here, so the caller must always supply a value.
     * Passing null for contact or hideContactInfo clears those fields.
     */
    fun updateContactInfo(
        hideContactInfo: Boolean?,
        contact: AddListingContact?,
        preferredContactMethod : Int
    ): MyListingDetail {
        return copy(
            contact = contact,
            hideContactInfo = hideContactInfo,
            preferredContactMethod= preferredContactMethod
        )
    }

    fun updateStatus(status: Int?): MyListingDetail {
        return copy(
            status = status
        )
    }

    fun updateListingType(listingType: Int?): MyListingDetail {
        return copy(
            listingType = listingType
        )
    }

    fun updateUnitNumber(unitNumber: String?): MyListingDetail {
        return copy(
            unitNumber = unitNumber
        )
    }

    fun updateFloorNumber(floorNumber: Int?): MyListingDetail {
        return copy(
            floorNumber = floorNumber
        )
    }

    fun updateContact(contact: AddListingContact?): MyListingDetail {
        return copy(
            contact = contact
        )
    }

    fun updateIovationBlackBox(iOvationBlackBox: String?): MyListingDetail {
        return copy(
            iOvationBlackBox = iOvationBlackBox
        )
    }

    /**
     * The result depends only on the argument: it is a shallow copy of myListingDetail, and the
     * receiver's own fields are not used.
     */
    fun copy(myListingDetail: MyListingDetail): MyListingDetail {
        return myListingDetail.copy()
    }

    /**
     * Copies each Builder field one-to-one into the primary constructor. A new property needs a
     * matching Builder var and an entry here, otherwise built instances fall back to the primary
     * constructor's default.
     */
    constructor(builder: Builder) : this(
        rowID = builder.rowID,
        listingKey = builder.listingKey,
        displayAddress = builder.displayAddress,
        addressLine1 = builder.addressLine1,
        addressLine2 = builder.addressLine2,
        googlePlaceId = builder.googlePlaceId,
        listingType = builder.listingType,
        baths = builder.baths,
        beds = builder.beds,
        areaInSqFt = builder.areaInSqFt,
        rent = builder.rent,
        deposit = builder.deposit,
        leaseLength = builder.leaseLength,
        dateAvailable = builder.dateAvailable,
        contact = builder.contact,
        hideContactInfo = builder.hideContactInfo,
        attachments = builder.attachments,
        latitude = builder.latitude,
        longitude = builder.longitude,
        laundryType = builder.laundryType,
        allowedPets = builder.allowedPets,
        parkingType = builder.parkingType,
        parkingFee = builder.parkingFee,
        amenities = builder.amenities,
        description = builder.description,
        status = builder.status,
        iOvationBlackBox = builder.iOvationBlackBox,
        unitNumber = builder.unitNumber,
        floorNumber = builder.floorNumber,
        preferredContactMethod = builder.preferredContactMethod,
        forRentSign = builder.forRentSign,
        forRentSigns = builder.forRentSigns,
        lastName = builder.lastName,
        sign = builder.sign,
        canRequestSign = builder.canRequestSign
    )

    /**
     * A mutable counterpart of the class whose defaults match the primary constructor's defaults,
     * so an untouched Builder builds the same value as calling the constructor with no arguments.
     */
    class Builder {
        var rowID: Long? = 0
        var listingKey: String? = null
        var displayAddress: String? = null
        var addressLine1: String? = null
        var addressLine2: String? = null
        var googlePlaceId: String? = null
        var listingType: Int? = null

        var baths: Double? = null
        var beds: Int? = null
        var areaInSqFt: Int? = null
        var rent: Int? = null
        var deposit: Int? = null
        var leaseLength: Int? = null
        var dateAvailable: Date? = null

        var contact: AddListingContact? = null
        var hideContactInfo: Boolean? = false

        var attachments: List<ListingAttachmentWithLocalInfo>? = arrayListOf()

        var latitude: Double? = null
        var longitude: Double? = null
        var laundryType: Int? = null
        var allowedPets: Int? = null
        var parkingType: Int? = null
        var parkingFee: Int? = null
        var amenities: Int? = null
        var description: String? = null

        var status: Int? = null
        var iOvationBlackBox: String? = null
        var unitNumber: String? = null
        var floorNumber: Int? = null
        @SerializedName("pref") var preferredContactMethod : Int = 3
        var forRentSign: AddListingForRentSign? = null
        var forRentSigns: List<AddListingForRentSign>? = null
        var lastName: String? = null
        var sign: String? = null
        var canRequestSign : Boolean? = null

        // Each setter assigns one field and returns this Builder through apply, so calls can be
        // chained before build(). rowId is the only setter whose name differs from its field,
        // rowID.
        fun rowId(rowId: Long?) = apply { rowID = rowId }
        fun listingKey(listingKey: String?) = apply { this.listingKey = listingKey }
        fun displayAddress(displayAddress: String?) = apply { this.displayAddress = displayAddress }
        fun addressLine1(addressLine1: String?) = apply { this.addressLine1 = addressLine1 }
        fun addressLine2(addressLine2: String?) = apply { this.addressLine2 = addressLine2 }
        fun googlePlaceId(googlePlaceId: String?) = apply { this.googlePlaceId = googlePlaceId }
        fun listingType(listingType: Int?) = apply { this.listingType = listingType }
        fun baths(baths: Double?) = apply { this.baths = baths }
        fun beds(beds: Int?) = apply { this.beds = beds }
        fun areaInSqFt(areaInSqFt: Int?) = apply { this.areaInSqFt = areaInSqFt }
        fun rent(rent: Int?) = apply { this.rent = rent }
        fun deposit(deposit: Int?) = apply { this.deposit = deposit }
        fun leaseLength(leaseLength: Int?) = apply { this.leaseLength = leaseLength }
        fun dateAvailable(dateAvailable: Date?) = apply { this.dateAvailable = dateAvailable }
        fun contact(contact: AddListingContact?) = apply { this.contact = contact }
        fun hideContactInfo(hideContactInfo: Boolean?) = apply { this.hideContactInfo = hideContactInfo }
        fun attachments(attachments: List<ListingAttachmentWithLocalInfo>?) = apply { this.attachments = attachments }

        fun latitude(latitude: Double?) = apply { this.latitude = latitude }
        fun longitude(longitude: Double?) = apply { this.longitude = longitude }
        fun laundryType(laundryType: Int?) = apply { this.laundryType = laundryType }
        fun allowedPets(allowedPets: Int?) = apply { this.allowedPets = allowedPets }
        fun parkingType(parkingType: Int?) = apply { this.parkingType = parkingType }
        fun parkingFee(parkingFee: Int?) = apply { this.parkingFee = parkingFee }
        fun amenities(amenities: Int?) = apply { this.amenities = amenities }
        fun description(description: String?) = apply { this.description = description }
        fun status(status: Int?) = apply { this.status = status }
        fun iOvationBlackBox(iOvationBlackBox: String?) = apply { this.iOvationBlackBox = iOvationBlackBox }
        fun unitNumber(unitNumber: String?) = apply { this.unitNumber = unitNumber }
        fun floorNumber(floorNumber: Int?) = apply { this.floorNumber = floorNumber }
        fun preferredContactMethod(preferredContactMethod: Int) = apply { this.preferredContactMethod = preferredContactMethod }
        fun forRentSign(forRentSign: AddListingForRentSign?) = apply { this.forRentSign = forRentSign }
        fun forRentSigns(forRentSigns: List<AddListingForRentSign>?) = apply { this.forRentSigns = forRentSigns }
        fun lastName(lastName: String?) = apply { this.lastName = lastName }
        fun sign(sign: String?) = apply { this.sign = sign }
        fun canRequestSign(canRequestSign: Boolean?) = apply { this.canRequestSign = canRequestSign }

        // Can be called more than once. Each call creates a new instance from the Builder's
        // current values, and later setter calls do not affect instances already built.
        fun build(): MyListingDetail {
            return MyListingDetail(this)
        }

        companion object {
            /**
             * Lets callers write MyListingDetail.Builder.build { rent = 1200; beds = 2 }. The
             * block runs against a fresh Builder and the result is built immediately.
             */
            inline fun build(block: Builder.() -> Unit) = Builder()
                .apply(block)
                .build()
        }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are written with a leading 1/0 presence flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // also returns its non-null receiver, so the elvis branch runs only when rowID is null. A
        // rowID of 42 writes 1 and then 42L, while null writes only 0. Every nullable number and
        // boolean below uses the same shape.
        rowID?.also {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)

        // Strings need no presence flag because Parcel.writeString records null itself and
        // readString returns it.
        dest.writeString(this.listingKey)
        dest.writeString(this.displayAddress)
        dest.writeString(this.addressLine1)
        dest.writeString(this.addressLine2)
        dest.writeString(this.googlePlaceId)

        this.listingType?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        this.baths?.also {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        this.beds?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        this.areaInSqFt?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        this.rent?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        this.deposit?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        this.leaseLength?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        // The Date goes through Java serialization and is restored with readSerializable and a
        // cast to Date?.
        dest.writeSerializable(this.dateAvailable)

        // writeParcelable stores the value's class name along with it, which is why the reader
        // passes a class loader.
        dest.writeParcelable(this.contact, flags)

        // true is written as 1,1, false as 1,0 and null as a single 0, so the reader can restore
        // all three states.
        this.hideContactInfo?.also {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)

        // A null list writes only 0, while an empty list writes 1 and then a size of 0, so null
        // and empty stay distinct after a round trip. A two-item list writes 1, then 2, then two
        // parcelables.
        this.attachments?.also {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.map { mediaItem ->
                dest.writeParcelable(mediaItem, flags)
            }
        } ?: dest.writeInt(0)

        this.latitude?.also {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        this.longitude?.also {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)

        this.laundryType?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        this.allowedPets?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        this.parkingType?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        this.parkingFee?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        this.amenities?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        dest.writeString(this.description)

        this.status?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        dest.writeString(this.iOvationBlackBox)
        dest.writeString(this.unitNumber)

        this.floorNumber?.also {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        // Written without a flag because the property can never be null, and the reader reads it
        // back with a plain readInt.
        dest.writeInt(preferredContactMethod)

        // The sign writes its own fields directly with no class name, so the reader must call
        // AddListingForRentSign.CREATOR itself instead of readParcelable.
        this.forRentSign?.also {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)

        // Uses the same flag-then-size layout as attachments, but each element is written by its
        // own writeToParcel, matching the CREATOR loop on the read side.
        this.forRentSigns?.also {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.map { sign ->
                sign.writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)

        dest.writeString(this.lastName)
        dest.writeString(this.sign)

        this.canRequestSign?.also {
            dest.writeInt(1)
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MyListingDetail> = object : Parcelable.Creator<MyListingDetail> {
            // Kotlin evaluates named arguments in the order they are written, so this list must
            // stay in exactly the same order as the writes in writeToParcel. Moving one argument
            // would shift every later read onto the wrong bytes. Each conditional reads the
            // presence flag first and reads the value only when the flag is nonzero.
            override fun createFromParcel(source: Parcel) = MyListingDetail(
                rowID = if (source.readInt() != 0) source.readLong() else null,
                listingKey = source.readString(),
                displayAddress = source.readString(),
                addressLine1 = source.readString(),
                addressLine2 = source.readString(),
                googlePlaceId = source.readString(),
                listingType = if (source.readInt() != 0) source.readInt() else null,
                baths = if (source.readInt() != 0) source.readDouble() else null,
                beds = if (source.readInt() != 0) source.readInt() else null,
                areaInSqFt = if (source.readInt() != 0) source.readInt() else null,
                rent = if (source.readInt() != 0) source.readInt() else null,
                deposit = if (source.readInt() != 0) source.readInt() else null,
                leaseLength = if (source.readInt() != 0) source.readInt() else null,
                dateAvailable = source.readSerializable() as Date?,
                contact = source.readParcelable(MyListingDetail::class.java.classLoader),
                hideContactInfo = if (source.readInt() != 0) source.readInt() != 0 else null,
                attachments = if (source.readInt() != 0) source.let {
                    // it and source are the same Parcel here. The size is read right after the
                    // flag and fixes how many items the loop reads.
                    val size = it.readInt()
                    val newItems = arrayListOf<ListingAttachmentWithLocalInfo>()
                    repeat(size) {
                        // Passes this class's class loader so that the class name stored with each
                        // attachment can be resolved.
                        newItems.add(source.readParcelable(MyListingDetail::class.java.classLoader))
                    }
                    newItems
                } else null,
                latitude = if (source.readInt() != 0) source.readDouble() else null,
                longitude = if (source.readInt() != 0) source.readDouble() else null,
                laundryType = if (source.readInt() != 0) source.readInt() else null,
                allowedPets = if (source.readInt() != 0) source.readInt() else null,
                parkingType = if (source.readInt() != 0) source.readInt() else null,
                parkingFee = if (source.readInt() != 0) source.readInt() else null,
                amenities = if (source.readInt() != 0) source.readInt() else null,
                description = source.readString(),
                status = if (source.readInt() != 0) source.readInt() else null,
                iOvationBlackBox = source.readString(),
                unitNumber = source.readString(),
                floorNumber = if (source.readInt() != 0) source.readInt() else null,
                preferredContactMethod = source.readInt(),
                forRentSign = if (source.readInt() != 0) AddListingForRentSign.CREATOR.createFromParcel(source) else null,
                forRentSigns = if (source.readInt() != 0) source.let {
                    // Mirrors the attachments block: the size follows the flag, and each sign is
                    // rebuilt by its CREATOR in the order it was written.
                    val size = it.readInt()
                    val newSigns = arrayListOf<AddListingForRentSign>()
                    repeat(size) {
                        newSigns.add(AddListingForRentSign.CREATOR.createFromParcel(source))
                    }
                    newSigns
                } else null,
                lastName = source.readString(),
                sign = source.readString(),
                canRequestSign = if (source.readInt() != 0) source.readInt() != 0 else null
            )

            // Returns an array of the requested length in which every slot is null, as
            // Parcelable.Creator requires.
            override fun newArray(size: Int): Array<MyListingDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
