/*
 * Caches a message, rebuilding it from builder when cleared, and forwards change notices to a
 * parent. getMutableMessage marks the field dirty; a later onChanged, directly or via a(), drops
 * the cache when builder is set and notifies the parent once, clearing dirty.
 */
package app.proto.field;

import com.google.protobuf.GeneratedMessage;

import java.nio.charset.Charset;
import java.util.Objects;

public class FieldBuilder<MType extends GeneratedMessage, BType extends GeneratedMessage.e_2, IType extends MessageSource> implements GeneratedMessage.f_2 {

    public MType message;
    public GeneratedMessage.f_2 parent;
    public BType builder;
    public boolean dirty;

    public FieldBuilder(MType msg, GeneratedMessage.f_2 parent, boolean dirty) {
        super();
        // read only, the value is not used
        Charset charset = ProtoEncoding.CHARSET;
        this.message = Objects.requireNonNull(msg);
        this.parent = parent;
        this.dirty = dirty;
    }

    public MType getMutableMessage() {
        dirty = true;
        return getMessage();
    }

    @Override
    public void a() {
        onChanged();
    }

    public MType getMessage() {
        if (this.message == null) {
            this.message = (MType) this.builder.i();
        }
        return this.message;
    }


    public final void onChanged() {
        if (builder != null) {
            message = null;
        }
        if (dirty) {
            if (parent != null) {
                parent.a();
                // dirty stays true when parent is null, so a later onChanged with a parent still
                // notifies it.
                dirty = false;
            }
        }
    }

}
