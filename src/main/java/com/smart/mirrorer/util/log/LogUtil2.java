/*
 * Wraps Android logging behind one static debug switch that is off by default, so every log and
 * print method does nothing until debug is set to true. Single-argument forms take their tag from
 * the caller's simple class name through the stack trace. Varargs forms join their parts through
 * buildMessage. showToast reuses one shared Toast regardless of the switch.
 */
package com.smart.mirrorer.util.log;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.smart.mirrorer.MyApp;

public class LogUtil2 {
    public static boolean debug = false;
    /**
     * Prefixing with this turns a null message into the text "null" before it reaches Log.
     */
    private static final String EMPTY = "";
    private static Toast toast = null;

    protected LogUtil2() {
    }

    public static void warn(String tag, String msg){
        if(debug) {
            Log.w(tag, EMPTY + msg);
        }
    }

    public static void warn(String tag, Object...msg){
        if(debug) {
            Log.w(tag, buildMessage(msg));
        }
    }

    public static void info(String msg){
        if(debug) {
            // trace[0] is this method, so trace[1] is the caller. A caller class
            // com.smart.mirrorer.util.audio.MicTester gives the tag MicTester, while a nested
            // class keeps its $ suffix because only dots are split.
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            String className = trace[1].getClassName();
            String[] split = className.split("\\.");
            className = split[split.length - 1];
            Log.i(className, EMPTY + msg);
        }
    }

    public static void info(String tag, String msg){
        if(debug) {
            Log.i(tag, EMPTY + msg);
        }
    }

    public static void info(String tag, Object...msg){
        if(debug) {
            Log.i(tag, buildMessage(msg));
        }
    }

    public static void verbose(String msg){
        if(debug) {
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            String className = trace[1].getClassName();
            String[] split = className.split("\\.");
            className = split[split.length - 1];
            Log.v(className, EMPTY + msg);
        }
    }

    public static void verbose(String tag, Object ...msg){
        if(debug) {
            Log.v(tag, buildMessage(msg));
        }
    }

    public static void verbose2(String msg){
        if(debug) {
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            String className = trace[1].getClassName();
            String[] split = className.split("\\.");
            className = split[split.length - 1];
            Log.v(className, EMPTY + msg);
        }
    }

    public static void debug(String tag, String msg){
        if(debug) {
            Log.d(tag, EMPTY + msg);
        }
    }

    public static void debug(String tag, Object ... msg){
        if(debug) {
            Log.d(tag, buildMessage(msg));
        }
    }

    public static void error(String msg){
        if(debug) {
            StackTraceElement[] trace = (new Throwable()).getStackTrace();
            String className = trace[1].getClassName();
            String[] split = className.split("\\.");
            className = split[split.length - 1];
            Log.e(className, EMPTY + msg);
        }
    }

    public static void error(String tag, String msg){
        if(debug) {
            Log.e(tag, EMPTY + msg);
        }
    }

    public static void error(String tag, String msg, Throwable e){
        if(debug) {
            Log.e(tag, EMPTY + msg, e);
        }
    }

    public static void error(String tag, Object...msg){
        if(debug) {
            Log.e(tag, buildMessage(msg));
        }
    }

    /**
     * A null array yields "no mesage.". Otherwise the parts are appended with no separator plus a
     * trailing dash, so ("a", 1) gives "a1-", null elements appear as "null", and an empty array
     * gives "-".
     */
    private static String buildMessage(Object...msg){
        StringBuffer sb = new StringBuffer();
        sb.append(EMPTY);
        if(msg == null){
            sb.append("no mesage.");
        } else {
            for(Object obj : msg){
                sb.append(obj);
            }
            sb.append("-");
        }
        return sb.toString();
    }

    /**
     * The first call creates the toast from the application's base context. Later calls reuse it,
     * replacing text, duration and gravity, so quick successive calls update one centered toast
     * instead of queueing several.
     */
    public static void showToast(String text) {
        if (toast == null) {
            toast = Toast.makeText(MyApp.getInstance().getBaseContext(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /**
     * Writes to standard output instead of Log, under the same debug switch.
     */
    public static void printOut(Object o){
        if(debug){
            System.out.println(o);
        }
    }

    public static void printErr(Object o){
        if(debug){
            System.err.println(o);
        }
    }
}
