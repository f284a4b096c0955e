/*
 * Converts a baseline profile shipped as an app asset into the binary format for the running SDK
 * level and writes it to targetFile. Data moves through two fields. profile holds the entries
 * parsed by read(), merged with a metadata asset on some levels. transcodedProfile holds the bytes
 * encoded by transcode(), which write() copies out. Each stage clears what it has used, and read()
 * and transcode() return this so the calls can be chained. Failures go to the diagnostics
 * callback, either directly or through the executor, and are not thrown; only a step run before a
 * successful support check throws.
 */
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
 * file. Order of use: deviceSupportsAotProfile(), then read(), then transcode(), then write();
 * each later step throws via requireAotWritesAllowed() unless deviceSupportsAotProfile()
 * succeeded.
 */
public class ProfileWriter {
    public final AssetManager assetManager;
    public final Executor executor;
    public final File targetFile;
    public final String metadataAssetName;
    /**
     * Null when the SDK level has no known format; deviceSupportsAotProfile() then fails, and
     * read() and transcode() return early.
     */
    public final byte[] desiredVersion;
    public final ProfileInstaller.DiagnosticsCallback diagnostics;
    public final String packageName;
    public final String profileAssetName;
    /**
     * Only deviceSupportsAotProfile() sets this to true, and nothing in this class resets it.
     */
    public boolean aotWritesAllowed = false;
    /**
     * Set by a successful transcode() and cleared by write(), whether or not the copy succeeds.
     */
    public byte[] transcodedProfile;
    /**
     * Parsed entries; addMetadata() replaces them with the merged array, and transcode() and
     * write() clear them.
     */
    public DexProfileData[] profile;

    /**
     * Does no I/O; the assets and targetFile are first touched by the later steps.
     */
    public ProfileWriter(AssetManager assetManager, Executor executor, ProfileInstaller.DiagnosticsCallback callback, String packageName, String profileAssetName, String metadataAssetName, File targetFile) {
        this.assetManager = assetManager;
        this.executor = executor;
        this.diagnostics = callback;
        this.packageName = packageName;
        this.profileAssetName = profileAssetName;
        this.metadataAssetName = metadataAssetName;
        this.targetFile = targetFile;
        // Computed once, so the version used throughout matches the SDK level at construction.
        this.desiredVersion = desiredVersion();
    }

    // Profile format version for the running SDK level, or null when unsupported.
    public static byte[] desiredVersion() {
        // Levels outside 24..34 give null, which makes every later step return early or fail with
        // RESULT_UNSUPPORTED_ART_VERSION.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= Build.VERSION_CODES.N && sdk <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Every level from 24 to 34 has a case, so inside the range the switch always returns.
            // Several levels share a format; for example, 29 and 30 both get V010_P.
            switch (sdk) {
                case Build.VERSION_CODES.N:
                case Build.VERSION_CODES.N_MR1:
                    return ProfileVersion.V001_N;
                case Build.VERSION_CODES.O:
                    return ProfileVersion.V005_O;
                case Build.VERSION_CODES.O_MR1:
                    return ProfileVersion.V009_O_MR1;
                case Build.VERSION_CODES.P:
                case Build.VERSION_CODES.Q:
                case Build.VERSION_CODES.R:
                    return ProfileVersion.V010_P;
                case Build.VERSION_CODES.S:
                case Build.VERSION_CODES.S_V2:
                case Build.VERSION_CODES.TIRAMISU:
                case Build.VERSION_CODES.UPSIDE_DOWN_CAKE:
                    return ProfileVersion.V015_S;
            }
        }
        return null;
    }

    /**
     * True only for levels 24, 25 and 31..34. Other levels in range return false, so read() skips
     * the metadata merge there.
     */
    public static boolean requiresMetadata() {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.N || sdk > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return false;
        }
        // Level 24 skips this block and returns true, 25 returns true at once, and 26 to 34 reach
        // the switch.
        if (sdk != Build.VERSION_CODES.N) {
            if (sdk == Build.VERSION_CODES.N_MR1) {
                return true;
            }
            // Levels 26 to 30 hit default and give false; 31 to 34 break out to the true at the
            // end.
            switch (sdk) {
                case Build.VERSION_CODES.S:
                case Build.VERSION_CODES.S_V2:
                case Build.VERSION_CODES.TIRAMISU:
                case Build.VERSION_CODES.UPSIDE_DOWN_CAKE:
                    break;
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * The support check runs before the null-version return, so read() throws without a prior
     * successful deviceSupportsAotProfile(), even on unsupported levels.
     */
    public ProfileWriter read() {
        requireAotWritesAllowed();
        if (this.desiredVersion == null) {
            return this;
        }
        // A failed open leaves profile unchanged.
        InputStream sourceProfile = openProfile(this.assetManager);
        if (sourceProfile != null) {
            // A successful parse replaces any earlier profile; a failed parse stores null, which
            // also skips the merge below.
            this.profile = readProfile(sourceProfile);
        }
        DexProfileData[] profileData = this.profile;
        if (profileData != null && requiresMetadata()) {
            // addMetadata() only ever returns this or null, so both paths hand back the same
            // writer; what differs is whether profile now holds merged entries.
            ProfileWriter mergeResult = addMetadata(profileData, this.desiredVersion);
            // A null merge result still returns this. profile may then keep the unmerged data, or
            // be null after a parse error.
            if (mergeResult != null) {
                return mergeResult;
            }
        }
        return this;
    }

    /**
     * Returns false before the support check when nothing is encoded, so write() never throws
     * after a skipped or failed transcode().
     */
    public boolean write() {
        if (this.transcodedProfile == null) {
            return false;
        }
        requireAotWritesAllowed();
        try {
            try {
                InputStream newProfile = new ByteArrayInputStream(this.transcodedProfile);
                try {
                    // FileOutputStream truncates an existing target, so its old contents are
                    // replaced, not appended to.
                    OutputStream out = new FileOutputStream(this.targetFile);
                    try {
                        Encoding.writeAll(newProfile, out);
                        postResult(ProfileInstaller.RESULT_INSTALL_SUCCESS, null);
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
                // Cleared even on failure, so a second call returns false until transcode() runs
                // again.
                this.transcodedProfile = null;
                this.profile = null;
            }
        } catch (FileNotFoundException ex) {
            postResult(ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND, ex);
            return false;
        } catch (IOException ex2) {
            postResult(ProfileInstaller.RESULT_IO_EXCEPTION, ex2);
            return false;
        }
    }

    /**
     * readHeader is given MAGIC_PROF and runs first on the same stream; its result is the version
     * that readProfile parses with, along with packageName.
     */
    public final DexProfileData[] readProfile(InputStream inStream) {
        try {
            // The stream is always closed. I/O errors and malformed data are reported, and both
            // return null.
            return ProfileTranscoder.readProfile(inStream, ProfileTranscoder.readHeader(inStream, ProfileTranscoder.MAGIC_PROF), this.packageName);
        } catch (IOException ex) {
            this.diagnostics.onResultReceived(ProfileInstaller.RESULT_IO_EXCEPTION, ex);
            return null;
        } catch (IllegalStateException ex2) {
            this.diagnostics.onResultReceived(ProfileInstaller.RESULT_PARSE_EXCEPTION, ex2);
            return null;
        } finally {
            try {
                inStream.close();
            } catch (IOException ex3) {
                // A close failure is reported too, but it does not undo a successful parse; the
                // parsed array is still returned.
                this.diagnostics.onResultReceived(ProfileInstaller.RESULT_IO_EXCEPTION, ex3);
            }
        }
    }

    /**
     * Delivers on whichever thread runs it; postResult() routes it through the executor.
     */
    public final void deliverResult(int resultCode, Object data) {
        this.diagnostics.onResultReceived(resultCode, data);
    }

    /**
     * Posts the result through the executor. Other paths call the callback directly on the
     * caller's thread.
     */
    public final void postResult(final int resultCode, final Object data) {
        // resultCode and data are final so the Runnable can capture them and run later on the
        // executor.
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                ProfileWriter.this.deliverResult(resultCode, data);
            }
        });
    }

    /**
     * Also returns null, with no report, when openAsset() returns null for a missing or compressed
     * asset.
     */
    public final InputStream openProfile(AssetManager assetManager) {
        try {
            return openAsset(assetManager, this.profileAssetName);
        } catch (FileNotFoundException ex) {
            this.diagnostics.onResultReceived(ProfileInstaller.RESULT_BASELINE_PROFILE_NOT_FOUND, ex);
            return null;
        } catch (IOException ex2) {
            this.diagnostics.onResultReceived(ProfileInstaller.RESULT_IO_EXCEPTION, ex2);
            return null;
        }
    }

    /**
     * Guards read(), transcode() and write(); the last two check it only after their early
     * returns.
     */
    public final void requireAotWritesAllowed() {
        if (!this.aotWritesAllowed) {
            throw new IllegalStateException("This device doesn't support aot. Did you call deviceSupportsAotProfile()?");
        }
    }

    /**
     * openFd needs the asset stored uncompressed in the APK. A compressed asset fails with
     * FileNotFoundException, which the message test below tells apart from a missing one. Other
     * IOExceptions from openFd propagate to the caller.
     */
    public final InputStream openAsset(AssetManager assetManager, String name) throws IOException {
        InputStream assetFile;
        try {
            assetFile = assetManager.openFd(name).createInputStream();
        } catch (FileNotFoundException ex) {
            String message = ex.getMessage();
            // A missing asset gives null without a report. Only a failure whose message mentions
            // "compressed" is reported, as a diagnostic.
            if (message == null || !message.contains("compressed")) {
                assetFile = null;
            } else {
                this.diagnostics.onDiagnosticReceived(ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED, null);
                assetFile = null;
            }
        }
        return assetFile;
    }

    /**
     * Reads the metadata asset named by metadataAssetName and merges it with profile for the given
     * version. A missing asset returns null and leaves the profile field as it was.
     */
    public final ProfileWriter addMetadata(DexProfileData[] profile, byte[] version) {
        try {
            InputStream src = openAsset(this.assetManager, this.metadataAssetName);
            if (src != null) {
                try {
                    // readHeader is given MAGIC_PROFM, then readMeta combines the metadata with
                    // the profile passed in for the target version, and the result overwrites the
                    // field.
                    this.profile = ProfileTranscoder.readMeta(src, ProfileTranscoder.readHeader(src, ProfileTranscoder.MAGIC_PROFM), version, profile);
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
            // Reported as required but missing because read() calls this only when
            // requiresMetadata() is true.
            this.diagnostics.onResultReceived(ProfileInstaller.RESULT_META_FILE_REQUIRED_BUT_NOT_FOUND, e);
        } catch (IOException ex) {
            this.diagnostics.onResultReceived(ProfileInstaller.RESULT_IO_EXCEPTION, ex);
        } catch (IllegalStateException ex2) {
            // Clearing profile makes a later transcode() return early, so data that failed to
            // parse is never encoded.
            this.profile = null;
            this.diagnostics.onResultReceived(ProfileInstaller.RESULT_PARSE_EXCEPTION, ex2);
            return null;
        }
        return null;
    }

    public ProfileWriter transcode() {
        // Returns before the support check when there is nothing to encode.
        if (this.profile == null || this.desiredVersion == null) {
            return this;
        }
        requireAotWritesAllowed();
        try {
            try {
                // The output is built in memory, so any failure here leaves targetFile untouched.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ProfileTranscoder.writeHeader(out, this.desiredVersion);
                    // A false result is reported and drops the data without producing bytes for
                    // write().
                    if (!ProfileTranscoder.transcodeAndWriteBody(out, this.desiredVersion, this.profile)) {
                        this.diagnostics.onResultReceived(ProfileInstaller.RESULT_DESIRED_FORMAT_UNSUPPORTED, null);
                        this.profile = null;
                        out.close();
                        return this;
                    }
                    // Reached only when the body encodes; until this is set, write() returns
                    // false.
                    this.transcodedProfile = out.toByteArray();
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
                // transcodedProfile is not set on this path, so it keeps its previous value.
                this.diagnostics.onResultReceived(ProfileInstaller.RESULT_PARSE_EXCEPTION, ex);
            }
        } catch (IOException ex2) {
            this.diagnostics.onResultReceived(ProfileInstaller.RESULT_IO_EXCEPTION, ex2);
        }
        // Reached on success too, so after this only transcodedProfile holds the profile.
        this.profile = null;
        return this;
    }

    /**
     * The only method that sets aotWritesAllowed. Its failures go through postResult(), so they
     * arrive on the executor, not on the caller's thread.
     */
    public boolean deviceSupportsAotProfile() {
        if (this.desiredVersion == null) {
            // Reports the SDK level so the caller sees why no version matched.
            postResult(ProfileInstaller.RESULT_UNSUPPORTED_ART_VERSION, Build.VERSION.SDK_INT);
            return false;
        }
        if (this.targetFile.exists()) {
            if (!this.targetFile.canWrite()) {
                postResult(ProfileInstaller.RESULT_NOT_WRITABLE, null);
                return false;
            }
        } else {
            try {
                // Creates an empty target. The boolean result is ignored, so only an IOException
                // counts as not writable.
                this.targetFile.createNewFile();
            } catch (IOException e) {
                postResult(ProfileInstaller.RESULT_NOT_WRITABLE, null);
                return false;
            }
        }
        // Set only after the target exists and is writable. requireAotWritesAllowed() depends on
        // it.
        this.aotWritesAllowed = true;
        return true;
    }
}
