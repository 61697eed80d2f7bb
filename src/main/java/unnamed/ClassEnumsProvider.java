/*
 * Builds one of three reflective views of a class, chosen by kind. Kind 0 filters the class's
 * declared nested classes and maps them into a set, and kind 1 collects its enum-constant fields
 * into a map keyed by field name. Any other kind returns the union of the owner's instance and
 * static members. Each call to invoke recomputes its result from the owner's reflection data.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ClassEnumsProvider implements Producer {
    /**
     * Picks the branch in invoke; values other than 0 and 1 fall through to the member union.
     */
    public final int kind;
    public final ClassMetadata owner;

    public ClassEnumsProvider(ClassMetadata owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Iterable fields;
        int i = this.kind;
        ClassMetadata owner = this.owner;
        switch (i) {
            case 0:
                Class[] declaredClasses = owner.reflectClass.jClass.getDeclaredClasses();
                return CollectionUtils.toSet(SequenceOps.toList(SequenceOps.map(new FilteredSequence(ArrayUtils.asSequence(declaredClasses), false, ReflectLambdas.CLASS_FILTER), ReflectLambdas.CLASS_MAPPER)));
            case 1:
                fields = owner.reflectClass.getFields();
                ArrayList arrayList = new ArrayList();
                for (Object next : fields) {
                    if (((ReflectField) next).member.isEnumConstant()) {
                        arrayList.add(next);
                    }
                }
                // The capacity is the enum-field count passed through MapCapacity.forSize, then
                // raised to at least 16, so a class with three constants still gets capacity 16.
                int capacity = MapCapacity.forSize(IterableSizes.sizeOrDefault(arrayList, 10));
                if (capacity < 16) {
                    capacity = 16;
                }
                // The LinkedHashMap keeps the fields in the order getFields returned them, and a
                // repeated name would replace the earlier field's value.
                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
                for (Object next2 : arrayList) {
                    linkedHashMap.put(((ReflectField) next2).name(), next2);
                }
                return linkedHashMap;
            default:
                return SetOps.union(owner.members(), owner.staticMembers());
        }
    }
}
