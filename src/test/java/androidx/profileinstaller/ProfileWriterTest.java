package androidx.profileinstaller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ProfileWriterTest {
    @Rule public final TemporaryFolder tmp = new TemporaryFolder();
    final List<Integer> results = new ArrayList<>();

    ProfileWriter writer(File target) {
        ProfileInstaller.DiagnosticsCallback callback = new ProfileInstaller.DiagnosticsCallback() {
            @Override public void onDiagnosticReceived(int code, Object data) {}
            @Override public void onResultReceived(int code, Object data) { results.add(code); }
        };
        return new ProfileWriter(RuntimeEnvironment.getApplication().getAssets(), Runnable::run, callback,
                "com.selnelor.adwkod.ppqzst", "dexopt/baseline.prof", "dexopt/baseline.profm", target);
    }

    @Test
    public void writesAProfileForASupportedSdk() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 33);
        try {
            File target = new File(tmp.getRoot(), "primary.prof");
            ProfileWriter writer = writer(target);
            assertTrue(writer.deviceSupportsAotProfile());
            writer.profile = new DexProfileData[] {
                    new DexProfileData("base.apk", "classes.dex", 1L, 4L, 1, 0, 4, new int[] {2}, new TreeMap<>())};

            assertTrue(writer.transcode().write());
            byte[] header = Arrays.copyOf(ProfileTranscoder.MAGIC_PROF, 8);
            System.arraycopy(ProfileVersion.V015_S, 0, header, 4, 4);
            assertArrayEquals(header, Arrays.copyOf(Files.readAllBytes(target.toPath()), 8));
            assertEquals(List.of(1), results);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void refusesAnUnsupportedSdk() {
        // the project's Robolectric SDK, 35, is above the 24..34 this writer knows
        File target = new File(tmp.getRoot(), "primary.prof");

        assertFalse(writer(target).deviceSupportsAotProfile());
        assertEquals(List.of(3), results);
        assertFalse(target.exists());
    }
}
