/*
 * Holds one custom view attribute read from XML: a type code, a flag for names read from index 10,
 * and the value in the field that matches its type. parseAttributes reads the customAttribute
 * styleable from the parser's current element and stores at most one AttributeValue under the
 * attribute's name. The copy constructor keeps a template's type code, takes a new value and
 * clears fromStyle.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class AttributeValue
{
    public int valueType;
    public float floatValue;
    public String stringValue;
    public boolean booleanValue;
    public int colorValue;
    public int intValue;
    public boolean fromStyle;

    public AttributeValue() {
    }

    public AttributeValue(AttributeValue template, Object newValue) {
        this.fromStyle = false;
        this.valueType = template.valueType;
        this.setValue(newValue);
    }

    // the stored type code selects which field receives the value
    public final void setValue(Object value) {
        // The stored code is first mapped through PolicyChecker.typeOf. The casts unbox, so a
        // value of the wrong class throws ClassCastException, and null throws for every case
        // except the string case. Codes with no matching case leave all fields unchanged.
        switch (PolicyChecker.typeOf(this.valueType)) {
            case 0:
            case 7:
                this.intValue = (Integer) value;
                return;
            case 1:
                this.floatValue = (Float) value;
                return;
            case 2:
            case 3:
                this.colorValue = (Integer) value;
                return;
            case 4:
                this.stringValue = (String) value;
                return;
            case 5:
                this.booleanValue = (Boolean) value;
                return;
            case 6:
                this.floatValue = (Float) value;
                return;
            default:
                return;
        }
    }

    public static void parseAttributes(Context context, XmlResourceParser parser, HashMap output) {
        TypedArray a = context.obtainStyledAttributes(Xml.asAttributeSet(parser), AttributeIds.customAttribute);
        int count = a.getIndexCount();
        String attrName = null;
        int type = 0;
        boolean fromStyle = false;
        Object value = null;

        // Each index overwrites name, value and type, so when several value indexes are present
        // only the last one read is kept.
        for (int i = 0; i < count; ++i) {
            int index = a.getIndex(i);
            if (index == 0) {
                attrName = a.getString(index);
                if (attrName != null && attrName.length() > 0) {
                    // Capitalizes only the first letter, so "alpha" becomes "Alpha".
                    attrName = Character.toUpperCase(attrName.charAt(0)) + attrName.substring(1);
                }
            } else if (index == 10) {
                attrName = a.getString(index);
                fromStyle = true;
            } else if (index == 1) {
                value = a.getBoolean(index, false);
                type = 6;
            } else if (index == 3) {
                value = a.getColor(index, 0);
                type = 3;
            } else if (index == 2) {
                value = a.getColor(index, 0);
                type = 4;
            } else if (index == 7) {
                // Index 7 converts with COMPLEX_UNIT_DIP, multiplying by display density. For
                // example, 8 at density 2.0 gives 16.
                value = TypedValue.applyDimension(1, a.getDimension(index, 0.0F), context.getResources().getDisplayMetrics());
                type = 7;
            } else if (index == 4) {
                value = a.getDimension(index, 0.0F);
                type = 7;
            } else if (index == 5) {
                value = a.getFloat(index, Float.NaN);
                type = 2;
            } else if (index == 6) {
                value = a.getInteger(index, -1);
                type = 1;
            } else if (index == 9) {
                value = a.getString(index);
                type = 5;
            } else if (index == 8) {
                int resourceId = a.getResourceId(index, -1);
                if (resourceId == -1) {
                    // When the attribute is not a resource reference, its plain integer is used
                    // instead, and -1 means neither was found.
                    resourceId = a.getInt(index, -1);
                }
                value = resourceId;
                type = 8;
            }
        }

        // Nothing is added unless both a name and a value were found, and an existing entry with
        // the same name is replaced.
        if (attrName != null && value != null) {
            AttributeValue attribute = new AttributeValue();
            attribute.valueType = type;
            attribute.fromStyle = fromStyle;
            attribute.setValue(value);
            output.put(attrName, attribute);
        }

        // Returns the TypedArray for reuse, so a must not be read after this.
        a.recycle();
    }
}
