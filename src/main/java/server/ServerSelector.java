/*
 * Builds a list of at most two servers, the default address and a normalised one from a system
 * property, and lets a debug dialog pick between them. The current server is found by comparing
 * ServerConfig's base URL with each entry, both for the dialog's checked item and in
 * getServerName. A new pick is written to the private server_selector preferences under
 * server_url, which getSelectedUrl reads back. The app is then relaunched and its processes
 * killed, so everything starts again from scratch.
 */
package server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Process;

import com.selnotor.driver.app.CavalierApplication;
import com.selnotor.driver.app.ServerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Debug switch between the servers on this machine: the default address and the one given by the
 * {@code server.url} property. The choice is saved and takes effect after the app restarts, since
 * the network layer is built once at start.
 */
public class ServerSelector {

    private static final String PREFS_NAME = "server_selector";
    private static final String KEY_URL = "server_url";

    private static final String NAME_DEFAULT = "本机";
    private static final String NAME_PROPERTY = "配置";

    /**
     * The saved choice, or null when none was made (or before the application exists).
     */
    public static String getSelectedUrl() {
        // Before the application instance exists there is no Context to open the preferences with,
        // so null is returned as if nothing had been chosen.
        Context context = CavalierApplication.getInstance();
        if (context == null) {
            return null;
        }
        return prefs(context).getString(KEY_URL, null);
    }

    /**
     * Name of the server in use.
     */
    public static String getServerName() {
        String current = ServerConfig.getBaseUrl();
        for (String[] server : servers()) {
            // Entries are compared by exact string, so the base URL must carry the same trailing
            // slash as the list entries to be named.
            if (server[1].equals(current)) {
                return server[0];
            }
        }
        // When no entry matches, the raw URL itself serves as the name.
        return current;
    }

    /**
     * Lists the servers; picking another one saves it, stops the remote (long-link) service
     * process and restarts the app.
     */
    public static void selectServer(final Activity activity, final int remoteServicePid) {
        if (activity == null) {
            return;
        }
        final List<String[]> servers = servers();
        String current = ServerConfig.getBaseUrl();
        String[] labels = new String[servers.size()];
        // Stays -1 when the current URL matches no entry: the dialog then checks nothing, and
        // since which is never -1, any pick is saved.
        int checked = -1;
        for (int i = 0; i < servers.size(); i++) {
            labels[i] = servers.get(i)[0] + "\n" + servers.get(i)[1];
            if (servers.get(i)[1].equals(current)) {
                checked = i;
            }
        }
        final int currentIndex = checked;
        new AlertDialog.Builder(activity)
                .setTitle("服务器选择")
                .setSingleChoiceItems(labels, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Picking the server already in use only closes the dialog, with no save
                        // and no restart.
                        if (which == currentIndex) {
                            return;
                        }
                        // commit writes synchronously, so the choice is on disk before restart
                        // kills this process; an asynchronous write could be lost.
                        prefs(activity).edit().putString(KEY_URL, servers.get(which)[1]).commit();
                        restart(activity, remoteServicePid);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void restart(Activity activity, int remoteServicePid) {
        // Only a positive pid that is not this process is killed here, so the relaunch intent
        // below is still sent.
        if (remoteServicePid > 0 && remoteServicePid != Process.myPid()) {
            Process.killProcess(remoteServicePid);
        }
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (launch != null) {
            // CLEAR_TASK together with NEW_TASK starts the launcher activity in a fresh task and
            // drops the current back stack.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(launch);
        }
        activity.finish();
        // Killing this process last means the relaunched activity comes up in a new process, where
        // start-up code runs again.
        Process.killProcess(Process.myPid());
    }

    /**
     * {name, base URL ending with '/'} of each server on this machine.
     */
    private static List<String[]> servers() {
        List<String[]> servers = new ArrayList<>();
        servers.add(new String[]{NAME_DEFAULT, ServerConfig.DEFAULT_URL});
        String property = System.getProperty(ServerConfig.PROPERTY_SERVER_URL);
        if (property != null && !property.trim().isEmpty()) {
            // Trimmed and given a trailing slash if it lacks one, so a property of "host:8080"
            // becomes "host:8080/" and can equal base URLs ending in '/'.
            String url = property.trim().endsWith("/") ? property.trim() : property.trim() + "/";
            // A property equal to the default would list the same server twice, so it is dropped.
            if (!url.equals(ServerConfig.DEFAULT_URL)) {
                servers.add(new String[]{NAME_PROPERTY, url});
            }
        }
        return servers;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
