/*
 * Converts strings to constants of one enum class, which is checked at construction. parse scans
 * getEnumConstants in declaration order and returns the first constant whose name
 * StringResources.matches accepts with the flag true.
 */
package unnamed;

public final class EnumConverter extends ValueType {
   public final Class enumClass;

   public EnumConverter(Class enumClass) {
      super(enumClass, 0);
      // A non-enum class is rejected here, so parse can rely on getEnumConstants returning an
      // array.
      if (!enumClass.isEnum()) {
         Errors.throwWithSuffix(enumClass, " is not an Enum type.");
         throw null;
      } else {
         this.enumClass = enumClass;
      }
   }

   @Override
   public final String typeName() {
      return this.enumClass.getName();
   }

   @Override
   public final Enum parse(String value) {
      Class enumClass = this.enumClass;
      Object[] constants = enumClass.getEnumConstants();
      int count = constants.length;
      int index = 0;

      Object match;
      while(true) {
         if (index >= count) {
            match = null;
            break;
         }

         match = constants[index];
         if (StringResources.matches(((Enum)match).name(), value, true)) {
            break;
         }

         ++index;
      }

      Enum result = (Enum)match;
      // No match ends in an IllegalArgumentException whose message names the rejected value and
      // the enum class.
      if (result == null) {
         throw new IllegalArgumentException(PolicyChecker.startBuilder("Enum value ", value, " not found for type ").append(enumClass.getName()).append('.').toString());
      } else {
         return result;
      }
   }
}
