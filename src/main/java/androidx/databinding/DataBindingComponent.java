package androidx.databinding;

/** Written in the form the data binding compiler generates: the app's binding adapters are all static. */
public interface DataBindingComponent {
}
