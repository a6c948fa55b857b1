package androidx.databinding;

// The per-app component interface that the data binding compiler generates.
public interface DataBindingComponent {
}
