/* Stand-in for LitePal's model base: save() inserts the model's fields as a new row. */
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    public boolean save() {
        long id = LitePal.insert(this);
        if (id == -1) {
            return false;
        }
        assignId(id);
        return true;
    }

    /** Sets the row id, and an "id" field when the model declares one. */
    public void assignId(long id) {
        baseObjId = id;
        try {
            java.lang.reflect.Field field = getClass().getDeclaredField("id");
            field.setAccessible(true);
            if (field.getType() == Long.class || field.getType() == long.class) {
                field.set(this, id);
            } else if (field.getType() == Integer.class || field.getType() == int.class) {
                field.set(this, (int) id);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
            // the model keeps its id in baseObjId only
        }
    }
}
