package com.brisavio.caraandroidcore;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisavio.caraandroidcore.data.FlowManager;
import com.brisavio.caraandroidcore.data.MenuManager;
import com.brisavio.caraandroidcore.data.SystemParametersManager;
import com.brisavio.caraandroidcore.general.CARAError;
import com.brisavio.caraandroidcore.interfaces.APICallback;
import com.brisavio.caraandroidcore.manager.tenders.TenderConstants;
import com.brisavio.caraandroidcore.network.visionmax.VisionMaxRequestManager;
import com.brisavio.harveys.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Provider;

import static org.junit.Assert.fail;

/**
 * The host's part shared by the tests: the backend replacement on this machine, and a main looper
 * that runs while the app waits for it.
 */
public abstract class AppTestCase {

    /** Starts the backend replacement on the port that the app's base_url setting names. */
    @Before
    public void startBackend() throws Exception {
        String url = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        backend.Server.start(Uri.parse(url).getPort());
    }

    /**
     * Each test is a new process for the app: its calls still on the way finish here, and the
     * process-wide instances go with it.
     */
    @After
    public void endProcess() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(thread -> thread.getName().startsWith("OkHttp http"))) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        for (Class<?> type : new Class<?>[]{SystemParametersManager.class, VisionMaxRequestManager.class,
                FlowManager.class, MenuManager.class}) {
            Field instance = type.getDeclaredField("ourInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field tenders = TenderConstants.class.getDeclaredField("tenders");
        tenders.setAccessible(true);
        tenders.set(null, null);
    }

    /** Runs the main looper until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("timed out waiting");
    }

    /**
     * Waits for the activity to start another one and returns its Intent. The system's permission
     * screen, which the tests answer through the permission request itself, is passed over.
     */
    public static Intent nextStarted(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()));
        return next[0];
    }

    /** Starts the activity the Intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the dialog the activity shows under the tag "dialog", or an empty list. */
    public static List<String> dialogTexts(FragmentActivity activity) {
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (!(dialog instanceof DialogFragment) || ((DialogFragment) dialog).getDialog() == null) {
            return new ArrayList<>();
        }
        return texts(((DialogFragment) dialog).getDialog().getWindow().getDecorView());
    }

    /** The texts of the visible text views under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** An app request that reports to the callback it is given. */
    public interface Call<T> {
        void with(APICallback<T> callback);
    }

    /** Makes the app's call and waits for its answer. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Call<T> call) {
        Object[] result = new Object[1];
        call.with(new APICallback<T>() {
            @Override
            public void success(T object) {
                result[0] = object == null ? Boolean.TRUE : object;
            }

            @Override
            public void failure(CARAError error) {
                result[0] = new AssertionError(error.getMessage());
            }
        });
        waitFor(() -> result[0] != null);
        if (result[0] instanceof AssertionError) {
            throw (AssertionError) result[0];
        }
        return result[0] == Boolean.TRUE ? null : (T) result[0];
    }

    /** The object the app's component provides for the type. */
    @SuppressWarnings("unchecked")
    public static <T> T component(Class<T> type) {
        Object component = App.getAppComponent();
        try {
            for (Field field : component.getClass().getDeclaredFields()) {
                if (field.getType() == Provider.class && field.getGenericType() instanceof ParameterizedType
                        && ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0] == type) {
                    field.setAccessible(true);
                    return ((Provider<T>) field.get(component)).get();
                }
            }
            for (Method method : component.getClass().getDeclaredMethods()) {
                if (method.getReturnType() == type && method.getParameterCount() == 0) {
                    method.setAccessible(true);
                    return (T) method.invoke(component);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no provider for " + type);
    }
}
