/*
 * Describes a type built on a classifier. It holds an integer id, a list of arguments and an
 * annotations list that starts with one TypeExtensionData per registered extension type, plus
 * optional links to a parent, an outer type and an abbreviation. The classifier field must be set
 * before equals or hashCode reach it, because both throw through CompatSupport.throwUninitialized
 * when it is null. Equality compares id, classifier, arguments, outer, parent, abbreviation and
 * annotations. The hash uses only id, classifier and arguments, so equal objects still hash alike.
 */
package unnamed;

import java.util.ArrayList;

public final class ClassifierType {
    public final int id;
    public final ArrayList arguments;
    public final ArrayList annotations;
    public MetadataTarget classifier;
    public ClassifierType parent;
    public ClassifierType outer;
    public AbbreviatedType abbreviation;

    public ClassifierType(int id) {
        this.id = id;
        this.arguments = new ArrayList(0);
        TypeExtensionType.COMPANION.getClass();
        Iterable<TypeExtensionType> extensionTypes = TypeExtensions.all();
        // The list capacity comes from CollectionUtils.sizeOrDefault over the extension types,
        // with 10 as the fallback.
        ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(extensionTypes, 10));
        for (TypeExtensionType extensionType : extensionTypes) {
            // The cast throws ClassCastException for any extension type that is not a
            // DefaultTypeExtensionType.
            DefaultTypeExtensionType defaultType = (DefaultTypeExtensionType) extensionType;
            defaultType.getClass();
            // One empty TypeExtensionData is added per extension type, so the annotations list
            // starts with as many entries as TypeExtensions.all() yields.
            arrayList.add(new TypeExtensionData());
        }
        this.annotations = arrayList;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The runtime classes are compared, so a null argument or an object of any other type
        // returns false before any field is read.
        if (!CompatSupport.areEqual(ClassifierType.class, other != null ? other.getClass() : null)) {
            return false;
        }
        ClassifierType classifierType = (ClassifierType) other;
        if (this.id != classifierType.id) {
            return false;
        }
        MetadataTarget classifier = this.classifier;
        if (classifier == null) {
            // throwUninitialized is expected to throw; the throw null only ends the branch without
            // a return value, and would raise NullPointerException if it were ever reached.
            CompatSupport.throwUninitialized("classifier");
            throw null;
        }
        MetadataTarget otherClassifier = classifierType.classifier;
        if (otherClassifier != null) {
            return classifier.equals(otherClassifier) && CompatSupport.areEqual(this.arguments, classifierType.arguments) && CompatSupport.areEqual(this.outer, classifierType.outer) && CompatSupport.areEqual(this.parent, classifierType.parent) && CompatSupport.areEqual(this.abbreviation, classifierType.abbreviation) && CompatSupport.areEqual(this.annotations, classifierType.annotations);
        }
        CompatSupport.throwUninitialized("classifier");
        throw null;
    }

    @Override
    public final int hashCode() {
        // Example: with id 2, a classifier hash of 5 and an arguments hash of 1, the result is 1 +
        // (5 + 62) * 31 = 2078.
        int i = this.id * 31;
        MetadataTarget classifier = this.classifier;
        if (classifier != null) {
            return this.arguments.hashCode() + ((classifier.hashCode() + i) * 31);
        }
        CompatSupport.throwUninitialized("classifier");
        throw null;
    }
}
