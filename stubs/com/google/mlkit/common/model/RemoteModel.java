// Stand-in for ML Kit's RemoteModel (ML Kit is not served by the Maven registry): the base type of
// models that RemoteModelManager downloads, lists and deletes. Two models are the same model when
// they are of the same class and have the same name.
package com.google.mlkit.common.model;

import java.util.Objects;

public abstract class RemoteModel {

    private final String modelName;

    protected RemoteModel(String modelName) {
        this.modelName = Objects.requireNonNull(modelName, "modelName");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != getClass()) {
            return false;
        }
        return modelName.equals(((RemoteModel) other).modelName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getClass().getName(), modelName);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + modelName + ")";
    }
}
