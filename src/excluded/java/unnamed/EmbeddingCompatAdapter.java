/*
 * Holds an EmbeddingCompat reference in an object typed as the window extensions core Function
 * interface.
 */
package unnamed;

import androidx.window.embedding.EmbeddingCompat;
import androidx.window.extensions.core.util.function.Function;

public final class EmbeddingCompatAdapter
implements Function {
    public final EmbeddingCompat compat;

    public EmbeddingCompatAdapter(EmbeddingCompat compat) {
        this.compat = compat;
    }
}
