/*
 * Gives Map.Entry subclasses the standard entry equality, hash and text form, built only from the
 * abstract getKey and getValue.
 */
package app.encoder;

import java.util.Objects;

import java.util.Map;

import javax.annotation.CheckForNull;

public abstract class ImagePickerViewModel implements Map.Entry  {

    @Override
    public final boolean equals(@CheckForNull Object object) {
        // Any Map.Entry with equal key and value matches, whatever its class, and null keys or
        // values compare equal to null.
        if (object instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) object;
            if (Objects.equals(getKey(), entry.getKey()) && Objects.equals(getValue(), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        Object value = getValue();
        // Key hash XOR value hash, with null counting as 0; for example a null key with a null
        // value hashes to 0.
        return (key == null ? 0 : key.hashCode()) ^ (value != null ? value.hashCode() : 0);
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(getKey());
        String valueOf2 = String.valueOf(getValue());
        // Sized exactly for key text, one '=' and value text; a null key and value render as
        // "null=null".
        StringBuilder sb = new StringBuilder(valueOf.length() + 1 + valueOf2.length());
        sb.append(valueOf);
        sb.append("=");
        sb.append(valueOf2);
        return sb.toString();
    }

    @Override
    public abstract Object getKey();

    @Override
    public abstract Object getValue();
}
