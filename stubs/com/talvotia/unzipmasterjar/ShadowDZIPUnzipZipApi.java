// Stand-in for the .dzip part of the native library "ZMCoreUnZip" (not loadable on the JVM): a
// Robolectric shadow of DZIPUnzipZipApi. A .dzip file here is a plain container of our own:
// "DZIP", a version byte, a flags byte (1 = password: then 16 bytes salt and 16 bytes IV follow and
// the rest is AES/CBC with a PBKDF2 key), then a deflated stream of entries
// (name, folder flag, size, bytes) that starts with "DZIP" again and ends with an empty name.
package com.talvotia.unzipmasterjar;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

@Implements(DZIPUnzipZipApi.class)
public class ShadowDZIPUnzipZipApi {
    private static final byte[] MAGIC = {'D', 'Z', 'I', 'P'};

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded
    }

    @Implementation
    protected static int executeAdd(String[] files, String outFile, String password, int level, int flags, long totalSize,
                                    ExtractCallback callBack, Context context) {
        File out = new File(outFile);
        boolean locked = password != null && !password.isEmpty();
        try (OutputStream file = new FileOutputStream(out)) {
            file.write(MAGIC);
            file.write(1);
            file.write(locked ? 1 : 0);
            OutputStream body = file;
            if (locked) {
                byte[] salt = new byte[16], iv = new byte[16];
                new SecureRandom().nextBytes(salt);
                new SecureRandom().nextBytes(iv);
                file.write(salt);
                file.write(iv);
                body = new CipherOutputStream(file, cipher(Cipher.ENCRYPT_MODE, password, salt, iv));
            }
            Deflater deflater = new Deflater(Math.max(0, Math.min(9, level)));
            DataOutputStream data = new DataOutputStream(new DeflaterOutputStream(body, deflater));
            data.write(MAGIC);
            long[] done = {0};
            for (String path : files) {
                File f = new File(path);
                if (!f.exists()) throw new IOException("missing " + path);
                add(data, f, f.getName(), done, totalSize, callBack);
            }
            data.writeUTF("");
            data.close();
            deflater.end();
            return ExitCode.UH_OK;
        } catch (Exception e) {
            ShadowUnzipZipApi.log(e);
            out.delete();
            return ExitCode.UH_WriteFailed;
        }
    }

    @Implementation
    protected static int executeExtract(String dzipFile, String outPath, long totalSize, ExtractCallback callBack, Context context) {
        File out = new File(outPath);
        boolean made = !out.exists();
        int result = ExitCode.UH_Unknown;
        try (InputStream file = new ShadowUnzipZipApi.Counting(new FileInputStream(dzipFile), totalSize, callBack)) {
            DataInputStream head = new DataInputStream(file);
            byte[] magic = new byte[4];
            head.readFully(magic);
            if (!Arrays.equals(magic, MAGIC) || head.read() != 1) return result;
            InputStream body = file;
            if (head.read() == 1) {
                String password = callBack.callBackForGetPassword();
                if (password == null || password.isEmpty()) return result = ExitCode.UH_PasswordProtect;
                byte[] salt = new byte[16], iv = new byte[16];
                head.readFully(salt);
                head.readFully(iv);
                body = new CipherInputStream(file, cipher(Cipher.DECRYPT_MODE, password, salt, iv));
                result = ExitCode.UH_PasswordError;
            }
            DataInputStream data = new DataInputStream(new InflaterInputStream(body));
            data.readFully(magic);
            if (!Arrays.equals(magic, MAGIC)) return result;
            result = ExitCode.UH_Unknown;
            out.mkdirs();
            for (String name; !(name = data.readUTF()).isEmpty(); ) {
                boolean folder = data.readBoolean();
                long size = data.readLong();
                File target = ShadowUnzipZipApi.target(out, name);
                if (folder) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream o = new FileOutputStream(target)) {
                    byte[] buffer = new byte[65536];
                    for (long left = size; left > 0; ) {
                        int n = data.read(buffer, 0, (int) Math.min(buffer.length, left));
                        if (n < 0) throw new IOException("truncated");
                        o.write(buffer, 0, n);
                        left -= n;
                    }
                }
            }
            return result = ExitCode.UH_OK;
        } catch (Exception e) {
            ShadowUnzipZipApi.log(e);
            return result;
        } finally {
            if (result != ExitCode.UH_OK && made) ShadowUnzipZipApi.deleteTree(out);
        }
    }

    private static void add(DataOutputStream data, File file, String name, long[] done, long total, ExtractCallback cb) throws IOException {
        data.writeUTF(name);
        data.writeBoolean(file.isDirectory());
        data.writeLong(file.isDirectory() ? 0 : file.length());
        if (file.isFile()) ShadowUnzipZipApi.copy(file, data, done, total, cb);
        File[] children = file.listFiles();
        if (children != null) for (File child : children) add(data, child, name + "/" + child.getName(), done, total, cb);
    }

    private static Cipher cipher(int mode, String password, byte[] salt, byte[] iv) throws Exception {
        byte[] key = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
                .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
