/*
 * Finds a screen's companion class by name through reflection and drives the runtime-permission
 * flow with it. request checks each listed permission and either reports at once or opens the
 * system dialog; onRequestPermissionsResult then reports what that dialog granted. Every companion
 * call goes through invoke, which matches a public method by name and argument count, and any
 * reflective failure surfaces as IllegalStateException.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions of a screen, as listed by its generated companion class (the screen's
 * class name + "Gen": getPermissions() and doGranted(screen, permission)).
 * <p>
 * request asks for the permissions not granted yet. Each granted permission is reported to
 * doGranted by name and, once all are granted, the key {@link #ALL_GRANTED} is reported too. A
 * refused permission is not reported, so the screen does not go on. The screen's
 * onRequestPermissionsResult must pass the answer to {@link #onRequestPermissionsResult}.
 */
public final class PermissionHelper {

    /** Key reported to doGranted when every permission of the screen is granted. */
    public static final String ALL_GRANTED = "me.boqin.permission";
    /**
     * Marks the dialogs this helper opens, so onRequestPermissionsResult can ignore other answers.
     */
    public static final int REQUEST_CODE = 0x5151;

    private PermissionHelper() {
    }

    public static void request(Activity activity) {
        Object gen = gen(activity);
        // A screen without a companion has nothing asked and nothing reported.
        if (gen == null) {
            return;
        }
        String[] permissions = (String[]) invoke(gen, "getPermissions");
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // With everything already granted, doGranted runs synchronously, before request returns.
        if (missing.isEmpty()) {
            reportGranted(activity, gen, permissions);
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }

    /**
     * Answer of the system dialog. Reports the result when every permission of the screen is
     * granted now; other request codes are ignored.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        Object gen = gen(activity);
        if (gen == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        // Every asked permission granted means the screen now has them all, since the rest were
        // granted before; then every listed permission and ALL_GRANTED are reported. An empty
        // answer, as from an interrupted dialog, reports nothing.
        if (granted.size() == permissions.length && permissions.length > 0) {
            reportGranted(activity, gen, (String[]) invoke(gen, "getPermissions"));
        } else {
            // Partial grant: only this dialog's grants are reported. Example: camera held,
            // location and storage asked, location granted, gives one doGranted for location and
            // no ALL_GRANTED.
            for (String permission : granted) {
                invoke(gen, "doGranted", activity, permission);
            }
        }
    }

    private static void reportGranted(Activity activity, Object gen, String[] permissions) {
        for (String permission : permissions) {
            invoke(gen, "doGranted", activity, permission);
        }
        invoke(gen, "doGranted", activity, ALL_GRANTED);
    }

    /** The screen's companion, or null when it has none. */
    private static Object gen(Activity activity) {
        try {
            // Needs a public no-argument constructor; a new companion is made on every call.
            return Class.forName(activity.getClass().getName() + "Gen").newInstance();
        } catch (ClassNotFoundException e) {
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object invoke(Object gen, String name, Object... args) {
        // getMethods includes inherited public methods; overloads with the same argument count are
        // not told apart, and the first one found wins.
        for (Method method : gen.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                try {
                    // An exception thrown inside the companion arrives as
                    // InvocationTargetException and is rethrown as IllegalStateException.
                    return method.invoke(gen, args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException(gen.getClass().getName() + " has no " + name);
    }
}
