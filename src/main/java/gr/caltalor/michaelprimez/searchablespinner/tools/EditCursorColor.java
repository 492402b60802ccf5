/*
 * Tints an EditText's text cursor through reflection. It reads the cursor drawable resource id
 * from a private TextView field, loads that drawable and recolours it. It then writes it into the
 * private cursor drawable array of the object chosen by API level. Any lookup or access failure is
 * caught and ignored, leaving the cursor as it was.
 */
package gr.caltalor.michaelprimez.searchablespinner.tools;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

public class EditCursorColor {

    /**
     * Private so the class is used only through its static method.
     */
    private EditCursorColor() {
    }

    @SuppressWarnings("deprecation")
    private static Drawable getDrawable(Context context, int id) {
        // Context.getDrawable(int) exists only from API 21, so older versions load through
        // Resources.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return context.getResources().getDrawable(id);
        } else {
            return context.getDrawable(id);
        }
    }

    public static void setCursorColor(EditText editText, int color) {
        // Object holding the mCursorDrawable field: the TextView itself before API 16, its Editor afterwards
        Object cursorOwner = editText;
        try {
            Field fCursorDrawableRes =
                    TextView.class.getDeclaredField("mCursorDrawableRes");
            fCursorDrawableRes.setAccessible(true);
            int mCursorDrawableRes = fCursorDrawableRes.getInt(editText);
            Drawable drawable = getDrawable(editText.getContext(), mCursorDrawableRes);
            if (drawable == null) {
                return;
            }
            // SRC_IN keeps the drawable's shape and alpha and replaces its colour with the given
            // one.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Class<?> clazz;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                clazz = TextView.class;
            } else {
                Field fEditor = TextView.class.getDeclaredField("mEditor");
                fEditor.setAccessible(true);
                cursorOwner = fEditor.get(editText);
                clazz = cursorOwner.getClass();
            }
            Field fCursorDrawable = clazz.getDeclaredField("mCursorDrawable");
            fCursorDrawable.setAccessible(true);
            // The same tinted drawable fills both slots of the array, so both cursor drawables get
            // the new colour.
            fCursorDrawable.set(cursorOwner, new Drawable[]{drawable, drawable});
        } catch (Exception ignored) {
        }
    }

}
