/*
 * Builds JSON crash reports in three ways: from an ApplicationExitInfo trace for native exits,
 * from a stack string plus crash kind, or from a Throwable. Both builders write the same keys.
 * They copy the accessor values of U7.e_2.g_4 into keys such as ram, rom and networkstatus, and
 * take the screen name and fallback custom properties from ZennonixCrashTracker.
 * buildFromThrowable flattens the cause chain through stackTraceToString, which is capped at ten
 * levels and 100000 bytes. Checked IOException and JSONException reach callers unthrown-declared,
 * rethrown unchecked.
 */
package app.crash;

import U7.p_2;

import Y7.q_2;

import android.app.ApplicationExitInfo;

import com.zoho.zennonix.crash.ZennonixCrashTracker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import kotlin.NoWhenBranchMatchedException;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReportBuilder {

    public static final CrashReportBuilder instance = new CrashReportBuilder();


    private CrashReportBuilder() {
    }

    /**
     * Reads the main thread section of the trace from the application exit info.
     */
    private final String readTrace(ApplicationExitInfo applicationExitInfo) throws IOException {
        InputStream inputStream = applicationExitInfo.getTraceInputStream();

        BufferedReader buffReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

        StringBuilder stringBuffer = new StringBuilder();
        String line;

        // mainThreadFound turns on at the first line containing the quoted main thread name and
        // never turns off; isTheThreadEnded turns on at the first line containing "----- end".
        boolean mainThreadFound = false;
        boolean isTheThreadEnded = false;
        // Stays empty if the stream ends before any end marker, so a trace lacking "----- end"
        // yields "" even when main-thread lines were collected.
        String nativeTraceMessage = "";

        while (true) {
            line = buffReader.readLine();
            if (line == null) {
                break;
            }
            // The match is case-sensitive because ignoreCase is false.
            if (StringsKt.contains(line, "\"main\" ", false)) {
                mainThreadFound = true;
            }
            if (StringsKt.contains(line, "----- end", false)) {
                isTheThreadEnded = true;
            }
            // This check runs before the append, so the end-marker line itself is never kept.
            if (isTheThreadEnded) {
                nativeTraceMessage = stringBuffer.toString();
                break;
            }
            // Lines before the main thread header are dropped. From the header on, every line is
            // kept, including the sections of any later threads, until the end marker appears.
            if (mainThreadFound) {
                stringBuffer.append(line + "\n");
            }
        }

        buffReader.close();
        return nativeTraceMessage;
    }

    /**
     * Builds a native crash JSON report.
     */
    public final JSONObject buildNativeCrashReport(ApplicationExitInfo applicationExitInfo, long happenedTime, String issueName, JSONObject customPropertiesInput) {
        try {
            JSONObject json = new JSONObject();
            String stackMessage = CrashReportBuilder.instance.readTrace(applicationExitInfo);

            json.put("issuename", issueName);
            json.put("happenedat", happenedTime);

            // A caller-supplied object wins; otherwise the tracker's O() result is used, and an
            // empty object if that is null too, so customproperties is always present.
            JSONObject customProperties = customPropertiesInput;
            if (customProperties == null) {
                customProperties = ZennonixCrashTracker.INSTANCE.O();
                if (customProperties == null) {
                    customProperties = new JSONObject();
                }
            }
            json.put("customproperties", customProperties);

            String activityName = ZennonixCrashTracker.INSTANCE.N();
            json.put("screenname", activityName);

            U7.e_2.a_2 stateHolder = U7.e_2.g_4;
            json.put("sessionstarttime", stateHolder.w());
            json.put("ram", stateHolder.A());
            json.put("rom", stateHolder.u());
            json.put("edge", stateHolder.j());
            json.put("batterystatus", stateHolder.h());
            json.put("orientation", stateHolder.s().b());
            json.put("serviceprovider", stateHolder.v());
            json.put("networkstatus", stateHolder.r());

            json.put("message", stackMessage);
            // Each report stands for one occurrence: the count is 1, and listofhappenedtime holds
            // the same single timestamp as a plain number, not an array.
            json.put("happenedcount", 1);
            json.put("errortype", "native");
            json.put("listofhappenedtime", happenedTime);

            return json;
        } catch (IOException | JSONException e) {
            // IOException from reading the trace or JSONException from put surfaces to the caller
            // unchecked.
            throw sneakyThrow(e);
        }
    }

    /**
     * Builds a general crash JSON report.
     */
    public final JSONObject buildCrashReport(String issueNameParam, String stackTraceParam, q_2 crashType, JSONObject customPropertiesParam) {
        try {
            // The timestamp comes from p_2.o() at build time, not from the caller.
            long happenedTime = p_2.o();

            String type;
            // NATIVE_CRASH maps to "native", JS_CRASH to "reactnative" and FLUTTER_CRASH to
            // "flutter"; any other constant throws NoWhenBranchMatchedException. A null crashType
            // throws NullPointerException from the switch.
            switch (crashType) {
                case NATIVE_CRASH:
                    type = "native";
                    break;
                case JS_CRASH:
                    type = "reactnative";
                    break;
                case FLUTTER_CRASH:
                    type = "flutter";
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            JSONObject jsonObject = new JSONObject();

            U7.e_2.a_2 stateHolder = U7.e_2.g_4;
            jsonObject.put("networkstatus", stateHolder.r());
            jsonObject.put("serviceprovider", stateHolder.v());
            jsonObject.put("orientation", stateHolder.s().b());
            jsonObject.put("batterystatus", stateHolder.h());
            jsonObject.put("edge", stateHolder.j());
            jsonObject.put("ram", stateHolder.A());
            jsonObject.put("rom", stateHolder.u());
            jsonObject.put("sessionstarttime", stateHolder.w());

            // Uses the same fallback chain as the native builder.
            JSONObject finalCustomProperties = customPropertiesParam;
            if (finalCustomProperties == null) {
                finalCustomProperties = ZennonixCrashTracker.INSTANCE.O();
                if (finalCustomProperties == null) {
                    finalCustomProperties = new JSONObject();
                }
            }
            jsonObject.put("customproperties", finalCustomProperties);

            jsonObject.put("issuename", issueNameParam);

            String screenName = ZennonixCrashTracker.INSTANCE.N();
            jsonObject.put("screenname", screenName);

            jsonObject.put("happenedat", happenedTime);
            jsonObject.put("message", stackTraceParam);
            jsonObject.put("happenedcount", 1);
            jsonObject.put("listofhappenedtime", happenedTime);
            jsonObject.put("errortype", type);

            return jsonObject;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Reports a Java throwable as a "native" crash. A null message becomes an empty issue name,
     * and the stack text comes from stackTraceToString.
     */
    public final JSONObject buildFromThrowable(Throwable throwble, JSONObject customProperties) {
        String message = throwble.getMessage();
        if (message == null) {
            message = "";
        }
        return buildCrashReport(message, stackTraceToString(throwble), q_2.NATIVE_CRASH, customProperties);
    }

    /**
     * Renders each level as "Class: message", preceded by "\nCaused by: " for every level after
     * the first. Each frame of that level follows on its own line as "\n\tat
     * Class.method(File:line)".
     */
    public final String stackTraceToString(Throwable th) {
        BoundedByteBuffer byteArrayOutputStream = new BoundedByteBuffer();
        // Depth 1 is th itself, so at most ten throwables are printed and deeper causes are
        // silently cut; this cap also ends a cyclic cause chain.
        int maxCauseDepth = 10;
        int currentDepth = 1;
        Throwable currentThrowable = th;

        while (currentThrowable != null && maxCauseDepth >= currentDepth) {
            StringBuilder causeString = new StringBuilder();
            if (currentDepth > 1) {
                causeString.append("\nCaused by: ");
            }

            String className = currentThrowable.getClass().getCanonicalName();
            // getCanonicalName is null for anonymous and local classes, which then print as ":
            // message".
            if (className == null) {
                className = "";
            }
            // A null message is rendered as the text "null" by string concatenation.
            causeString.append(className + ": " + currentThrowable.getMessage());

            String causeStringStr = causeString.toString();
            // Encoding here and decoding at the end both use the same md.d_2.b charset.
            byte[] byteArray = causeStringStr.getBytes(md.d_2.b);

            // BoundedByteBuffer drops any chunk that would push the total past 100000 bytes, but
            // later, smaller chunks may still fit. For example, at 99990 bytes a 20-byte frame is
            // skipped while a following 8-byte frame is kept.
            byteArrayOutputStream.write(byteArray);

            for (StackTraceElement stackTraceElement : currentThrowable.getStackTrace()) {
                String className1 = stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName();
                // A frame without a file name prints as "null".
                String linePart = "(" + stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber() + ")";
                String stackFrame = "\n\tat " + className1 + linePart;

                byte[] frameBytes = stackFrame.getBytes(md.d_2.b);
                byteArrayOutputStream.write(frameBytes);
            }

            currentThrowable = currentThrowable.getCause();
            currentDepth++;
        }

        byte[] result = byteArrayOutputStream.toByteArray();
        return new String(result, md.d_2.b);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
