package androidx.profileinstaller;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * Reads an app's profile asset, merges it with a metadata asset and writes the result to a target
 * file. Order of use: wYc5mXq(), then GzS6(), then VcR8m(), then HrY2(); each later step throws
 * via pLs9nZ() unless wYc5mXq() succeeded.
 */
public class ProfileWriter {
    public final AssetManager gW7mK;
    public final Executor vR4;
    public final File wYc5mXq;
    public final String rMp3v;
    public final byte[] bN2;
    public final ProfileInstaller.DiagnosticsCallback pLs9nZ;
    public final String jF8;
    public final String UaN;
    public boolean GzS6 = false;
    public byte[] tB9;
    public DexProfileData[] KxL1sWc;

    public ProfileWriter(AssetManager assetManager, Executor executor, ProfileInstaller.DiagnosticsCallback callback, String packageName, String profileAssetName, String profileSourceName, File file) {
        this.gW7mK = assetManager;
        this.vR4 = executor;
        this.pLs9nZ = callback;
        this.jF8 = packageName;
        this.UaN = profileAssetName;
        this.rMp3v = profileSourceName;
        this.wYc5mXq = file;
        // Computed once, so the version used throughout matches the SDK level at construction.
        this.bN2 = bN2();
    }

    // Profile format version for the running SDK level, or null when unsupported.
    public static byte[] bN2() {
        // Levels outside 24..34 give null, which makes every later step return early or fail with
        // code 3.
        int i = Build.VERSION.SDK_INT;
        if (i >= 24 && i <= 34) {
            switch (i) {
                case 24:
                case 25:
                    return ProfileVersion.V001_N;
                case 26:
                    return ProfileVersion.V005_O;
                case 27:
                    return ProfileVersion.V009_O_MR1;
                case 28:
                case 29:
                case 30:
                    return ProfileVersion.V010_P;
                case 31:
                case 32:
                case 33:
                case 34:
                    return ProfileVersion.V015_S;
            }
        }
        return null;
    }

    /**
     * True only for levels 24, 25 and 31..34. Other levels in range return false, so GzS6() skips
     * the metadata merge there.
     */
    public static boolean tB9() {
        int i = Build.VERSION.SDK_INT;
        if (i < 24 || i > 34) {
            return false;
        }
        if (i != 24) {
            if (i == 25) {
                return true;
            }
            switch (i) {
                case 31:
                case 32:
                case 33:
                case 34:
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    public ProfileWriter GzS6() {
        pLs9nZ();
        if (this.bN2 == null) {
            return this;
        }
        // A failed open leaves KxL1sWc unchanged.
        InputStream sourceProfile = jF8(this.gW7mK);
        if (sourceProfile != null) {
            this.KxL1sWc = KxL1sWc(sourceProfile);
        }
        DexProfileData[] profileData = this.KxL1sWc;
        if (profileData != null && tB9()) {
            ProfileWriter mergeResult = vR4(profileData, this.bN2);
            // A null merge result still returns this. KxL1sWc may then keep the unmerged data, or
            // be null after a parse error.
            if (mergeResult != null) {
                return mergeResult;
            }
        }
        return this;
    }

    public boolean HrY2() {
        if (this.tB9 == null) {
            return false;
        }
        pLs9nZ();
        try {
            try {
                InputStream newProfile = new ByteArrayInputStream(this.tB9);
                try {
                    OutputStream out = new FileOutputStream(this.wYc5mXq);
                    try {
                        Encoding.writeAll(newProfile, out);
                        eQw(1, null);
                    } catch (Throwable th) {
                        try {
                            out.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    out.close();
                } catch (Throwable th3) {
                    try {
                        newProfile.close();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                    throw th3;
                }
                newProfile.close();
                return true;
            } finally {
                // Cleared even on failure, so a second call returns false until VcR8m() runs
                // again.
                this.tB9 = null;
                this.KxL1sWc = null;
            }
        } catch (FileNotFoundException ex) {
            eQw(6, ex);
            return false;
        } catch (IOException ex2) {
            eQw(7, ex2);
            return false;
        }
    }

    public final DexProfileData[] KxL1sWc(InputStream inStream) {
        try {
            // The stream is always closed. I/O errors report 7 and malformed data reports 8, and
            // both return null.
            return ProfileTranscoder.readProfile(inStream, ProfileTranscoder.readHeader(inStream, ProfileTranscoder.MAGIC_PROF), this.jF8);
        } catch (IOException ex) {
            this.pLs9nZ.onResultReceived(7, ex);
            return null;
        } catch (IllegalStateException ex2) {
            this.pLs9nZ.onResultReceived(8, ex2);
            return null;
        } finally {
            try {
                inStream.close();
            } catch (IOException ex3) {
                this.pLs9nZ.onResultReceived(7, ex3);
            }
        }
    }

    public final void UaN(int resultCode, Object data) {
        this.pLs9nZ.onResultReceived(resultCode, data);
    }

    /**
     * Posts the result through the executor. Other paths call the callback directly on the
     * caller's thread.
     */
    public final void eQw(final int resultCode, final Object data) {
        this.vR4.execute(new Runnable() {
            @Override
            public final void run() {
                ProfileWriter.this.UaN(resultCode, data);
            }
        });
    }

    public final InputStream jF8(AssetManager assetManager) {
        try {
            return rMp3v(assetManager, this.UaN);
        } catch (FileNotFoundException ex) {
            this.pLs9nZ.onResultReceived(6, ex);
            return null;
        } catch (IOException ex2) {
            this.pLs9nZ.onResultReceived(7, ex2);
            return null;
        }
    }

    public final void pLs9nZ() {
        if (!this.GzS6) {
            throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
        }
    }

    public final InputStream rMp3v(AssetManager assetManager, String name) throws IOException {
        InputStream assetFile;
        try {
            assetFile = assetManager.openFd(name).createInputStream();
        } catch (FileNotFoundException ex) {
            String message = ex.getMessage();
            // A missing asset gives null without a report. Only a failure whose message mentions
            // "compressed" is reported, with code 5, through gW7mK.
            if (message == null || !message.contains("compressed")) {
                assetFile = null;
            } else {
                this.pLs9nZ.onDiagnosticReceived(5, null);
                assetFile = null;
            }
        }
        return assetFile;
    }

    /**
     * Reads the metadata asset named by rMp3v and merges it with profile for the given version. A
     * missing asset returns null and leaves KxL1sWc as it was.
     */
    public final ProfileWriter vR4(DexProfileData[] profile, byte[] version) {
        try {
            InputStream src = rMp3v(this.gW7mK, this.rMp3v);
            if (src != null) {
                try {
                    this.KxL1sWc = ProfileTranscoder.readMeta(src, ProfileTranscoder.readHeader(src, ProfileTranscoder.MAGIC_PROFM), version, profile);
                } catch (Throwable th) {
                    try {
                        src.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                src.close();
                return this;
            }
        } catch (FileNotFoundException e) {
            this.pLs9nZ.onResultReceived(9, e);
        } catch (IOException ex) {
            this.pLs9nZ.onResultReceived(7, ex);
        } catch (IllegalStateException ex2) {
            this.KxL1sWc = null;
            this.pLs9nZ.onResultReceived(8, ex2);
            return null;
        }
        return null;
    }

    public ProfileWriter VcR8m() {
        // Returns before the support check when there is nothing to encode.
        if (this.KxL1sWc == null || this.bN2 == null) {
            return this;
        }
        pLs9nZ();
        try {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ProfileTranscoder.writeHeader(out, this.bN2);
                    // A false result reports 5 and drops the data without producing bytes for
                    // HrY2().
                    if (!ProfileTranscoder.transcodeAndWriteBody(out, this.bN2, this.KxL1sWc)) {
                        this.pLs9nZ.onResultReceived(5, null);
                        this.KxL1sWc = null;
                        out.close();
                        return this;
                    }
                    this.tB9 = out.toByteArray();
                    out.close();
                } catch (Throwable th) {
                    try {
                        out.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
            } catch (IllegalStateException ex) {
                this.pLs9nZ.onResultReceived(8, ex);
            }
        } catch (IOException ex2) {
            this.pLs9nZ.onResultReceived(7, ex2);
        }
        // Reached on success too, so after this only tB9 holds the profile.
        this.KxL1sWc = null;
        return this;
    }

    public boolean wYc5mXq() {
        if (this.bN2 == null) {
            // Reports the SDK level so the caller sees why no version matched.
            eQw(3, Integer.valueOf(Build.VERSION.SDK_INT));
            return false;
        }
        if (this.wYc5mXq.exists()) {
            if (!this.wYc5mXq.canWrite()) {
                eQw(4, null);
                return false;
            }
        } else {
            try {
                this.wYc5mXq.createNewFile();
            } catch (IOException e) {
                eQw(4, null);
                return false;
            }
        }
        // Set only after the target exists and is writable. pLs9nZ() depends on it.
        this.GzS6 = true;
        return true;
    }
}
