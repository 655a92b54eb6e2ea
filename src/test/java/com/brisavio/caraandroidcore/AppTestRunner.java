package com.brisavio.caraandroidcore;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The host's part: Robolectric, with the backend replacement kept out of its sandboxes, so that one
 * server serves every test however many sandboxes the tests need.
 */
public class AppTestRunner extends RobolectricTestRunner {

    static {
        // The app reads the hours before 4:00 as the day before's, when the stores are closed;
        // the device's clock is put near midday so the tests find them open at any hour they run.
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - hour)));
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("backend")
                .build();
    }
}
