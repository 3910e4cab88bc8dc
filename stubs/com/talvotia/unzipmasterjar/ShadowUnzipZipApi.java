// Stand-in for the native library "ZMCoreUnZip" (not loadable on the JVM): a Robolectric shadow of
// UnzipZipApi that runs the command string UHUnzipWrapper builds at run time ('x' extract, 'a' add)
// in Java, handing the work on to commons-compress + xz (7z, tar, gz, bz2, xz), zip4j (zip, with
// passwords) and junrar (rar extraction). Split volumes are the plain byte parts .001, .002 …
package com.talvotia.unzipmasterjar;

import android.content.Context;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.AesKeyStrength;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZMethodConfiguration;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.tukaani.xz.LZMA2Options;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

@Implements(UnzipZipApi.class)
public class ShadowUnzipZipApi {

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded
    }

    /** Runs one command: program name, command letter, then switches (-…) and names. */
    @Implementation
    protected static int executeConfig(String cmds, ExtractCallback callBack, String configArgs, Context context) {
        List<String> args = tokens(cmds);
        String out = null, password = null;
        int level = 5;
        long volume = 0;
        List<String> names = new ArrayList<>();
        for (String arg : args.subList(Math.min(2, args.size()), args.size())) {
            if (arg.startsWith("-o")) out = arg.substring(2);
            else if (arg.startsWith("-p")) password = arg.substring(2);
            else if (arg.startsWith("-mx")) level = Integer.parseInt(arg.substring(3));
            else if (arg.matches("-v\\d+m")) volume = Long.parseLong(arg.substring(2, arg.length() - 1)) << 20;
            else if (!arg.startsWith("-")) names.add(arg);
        }
        if (args.size() < 2 || names.isEmpty()) return ExitCode.UH_Unknown;
        String archive = names.get(0);
        if (args.get(1).equals("x") && out != null) return extract(archive, new File(out), callBack, context);
        if (args.get(1).equals("a")) return add(archive, names.subList(1, names.size()), level, volume, password, callBack);
        return ExitCode.UH_Unknown;
    }

    /** Splits at blanks; a single-quoted part is one token without its quotes, and outside quotes \ keeps the next character. */
    static List<String> tokens(String cmds) {
        List<String> list = new ArrayList<>();
        StringBuilder token = null;
        boolean quoted = false;
        for (int i = 0; i < cmds.length(); i++) {
            char c = cmds.charAt(i);
            if (c == '\\' && !quoted && i + 1 < cmds.length()) {
                if (token == null) token = new StringBuilder();
                token.append(cmds.charAt(++i));
            } else if (c == '\'') {
                quoted = !quoted;
                if (token == null) token = new StringBuilder();
            } else if (c == ' ' && !quoted) {
                if (token != null) list.add(token.toString());
                token = null;
            } else {
                if (token == null) token = new StringBuilder();
                token.append(c);
            }
        }
        if (token != null) list.add(token.toString());
        return list;
    }

    // ---------------------------------------------------------------- extract

    private static int extract(String archive, File out, ExtractCallback cb, Context context) {
        boolean made = !out.exists();
        File src = new File(archive), joined = null;
        String name = src.getName();
        String[] password = {null};
        try {
            if (name.endsWith(".001")) {
                name = name.substring(0, name.length() - 4);
                src = joined = join(src, context.getCacheDir());
            }
            if (!src.isFile()) return ExitCode.UH_Unknown;
            out.mkdirs();
            int result = extractFile(src, name, out, cb, password);
            if (result != ExitCode.UH_OK && made) deleteTree(out);
            return result;
        } catch (Exception e) {
            log(e);
            if (made) deleteTree(out);
            return password[0] != null && !password[0].isEmpty() ? ExitCode.UH_PasswordError : ExitCode.UH_Unknown;
        } finally {
            if (joined != null) joined.delete();
        }
    }

    /** password[0] holds the password once asked, so that a failure after it counts as a wrong password. */
    private static int extractFile(File src, String name, File out, ExtractCallback cb, String[] password) throws Exception {
        String kind = detect(src);
        if (kind == null) return ExitCode.UH_Unknown;
        switch (kind) {
            case "zip": {
                net.lingala.zip4j.ZipFile zip = new net.lingala.zip4j.ZipFile(src);
                zip.setCharset(zipCharset(src, cb));
                if (zip.isEncrypted()) {
                    if (!ask(cb, password)) return ExitCode.UH_PasswordProtect;
                    zip.setPassword(password[0].toCharArray());
                }
                long total = 0, done = 0;
                for (net.lingala.zip4j.model.FileHeader h : zip.getFileHeaders()) total += h.getUncompressedSize();
                for (net.lingala.zip4j.model.FileHeader h : zip.getFileHeaders()) {
                    done = put(h.isDirectory() ? null : zip.getInputStream(h), target(out, h.getFileName()), done, total, cb);
                }
                return ExitCode.UH_OK;
            }
            case "7z": {
                try {
                    extract7z(src, out, null, cb);
                } catch (org.apache.commons.compress.PasswordRequiredException e) {
                    if (!ask(cb, password)) return ExitCode.UH_PasswordProtect;
                    extract7z(src, out, password[0].toCharArray(), cb);
                }
                return ExitCode.UH_OK;
            }
            case "rar": {
                Archive rar;
                try {
                    rar = new Archive(src);
                    if (rar.isPasswordProtected()) throw new IOException("password");
                } catch (Exception e) {
                    if (!ask(cb, password)) return ExitCode.UH_PasswordProtect;
                    rar = new Archive(src, password[0]);
                }
                try {
                    long total = 0, done = 0;
                    for (FileHeader h : rar.getFileHeaders()) total += h.getFullUnpackSize();
                    for (FileHeader h : rar.getFileHeaders()) {
                        String entry = h.isUnicode() ? h.getFileName() : decode(h.getFileNameByteArray(), cb);
                        done = put(h.isDirectory() ? null : rar.getInputStream(h), target(out, entry), done, total, cb);
                    }
                } finally {
                    rar.close();
                }
                return ExitCode.UH_OK;
            }
            case "tar":
                extractStream(new Counting(new FileInputStream(src), src.length(), cb), out, cb);
                return ExitCode.UH_OK;
            default: {
                // one compressed stream: a tar inside is unpacked, anything else becomes one file
                InputStream in = new BufferedInputStream(new CompressorStreamFactory().createCompressorInputStream(kind,
                        new BufferedInputStream(new Counting(new FileInputStream(src), src.length(), cb))));
                String inner = null;
                try {
                    inner = ArchiveStreamFactory.detect(in);
                } catch (Exception notArchive) {
                    // a single file
                }
                if ("tar".equals(inner)) {
                    extractStream(in, out, cb);
                } else {
                    int dot = name.lastIndexOf('.');
                    write(in, target(out, dot > 0 ? name.substring(0, dot) : name), 0, 0, null);
                }
                return ExitCode.UH_OK;
            }
        }
    }

    private static void extract7z(File src, File out, char[] password, ExtractCallback cb) throws IOException {
        try (SevenZFile file = SevenZFile.builder().setFile(src).setPassword(password).get()) {
            long total = 0, done = 0;
            for (SevenZArchiveEntry e : file.getEntries()) total += e.getSize();
            for (SevenZArchiveEntry e : file.getEntries()) {
                done = put(e.isDirectory() ? null : file.getInputStream(e), target(out, e.getName()), done, total, cb);
            }
        }
    }

    private static void extractStream(InputStream in, File out, ExtractCallback cb) throws Exception {
        try (ArchiveInputStream<?> archive = new ArchiveStreamFactory().createArchiveInputStream("tar", in)) {
            ArchiveEntry e;
            while ((e = archive.getNextEntry()) != null) {
                write(e.isDirectory() ? null : archive, target(out, e.getName()), 0, 0, null);
            }
        }
    }

    private static boolean ask(ExtractCallback cb, String[] password) {
        password[0] = cb.callBackForGetPassword();
        return password[0] != null && !password[0].isEmpty();
    }

    /** Format from the file's first bytes: zip, 7z, rar, tar, or a compressor name (gz, bzip2, xz …). */
    private static String detect(File src) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(src))) {
            in.mark(8);
            byte[] head = new byte[7];
            int n = in.read(head);
            in.reset();
            if (n == 7 && new String(head, StandardCharsets.ISO_8859_1).startsWith("Rar!\u001a\u0007")) return "rar";
            try {
                return ArchiveStreamFactory.detect(in);
            } catch (Exception notArchive) {
                try {
                    return CompressorStreamFactory.detect(in);
                } catch (Exception unknown) {
                    return null;
                }
            }
        }
    }

    /** Charset for zip names without the UTF-8 flag: the detected one when they are not UTF-8, else the callback's. */
    private static Charset zipCharset(File src, ExtractCallback cb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (org.apache.commons.compress.archivers.zip.ZipFile zip = org.apache.commons.compress.archivers.zip.ZipFile.builder()
                .setFile(src).setCharset(StandardCharsets.ISO_8859_1).get()) {
            for (Enumeration<ZipArchiveEntry> en = zip.getEntries(); en.hasMoreElements(); ) {
                ZipArchiveEntry e = en.nextElement();
                if (!e.getGeneralPurposeBit().usesUTF8ForNames()) raw.write(e.getRawName());
            }
        } catch (IOException e) {
            log(e);
        }
        String encoding = raw.size() > 0 ? decodeName(raw.toByteArray(), cb) : null;
        return Charset.forName(encoding != null ? encoding : cb.callBackForGetEncoding());
    }

    private static String decodeName(byte[] raw, ExtractCallback cb) {
        boolean ascii = true;
        for (byte b : raw) ascii &= b >= 0;
        if (ascii) return null;
        String had = cb.hadDetectEncoding();
        return had != null ? had : cb.detectEncoding(raw, raw.length);
    }

    private static String decode(byte[] raw, ExtractCallback cb) {
        String encoding = decodeName(raw, cb);
        return new String(raw, Charset.forName(encoding != null ? encoding : cb.callBackForGetEncoding()));
    }

    /** The entry's file under out; names that climb out of it are kept inside. */
    static File target(File out, String name) {
        StringBuilder path = new StringBuilder();
        for (String part : name.replace('\\', '/').split("/")) {
            if (!part.isEmpty() && !part.equals(".") && !part.equals("..")) path.append('/').append(part);
        }
        return new File(out, path.toString());
    }

    /** Like write, and closes the entry's stream. */
    private static long put(InputStream in, File file, long done, long total, ExtractCallback cb) throws IOException {
        try {
            return write(in, file, done, total, cb);
        } finally {
            if (in != null) in.close();
        }
    }

    /** Writes one entry (a folder when in is null) and reports progress; returns the bytes done. */
    static long write(InputStream in, File file, long done, long total, ExtractCallback cb) throws IOException {
        if (in == null) {
            file.mkdirs();
            return done;
        }
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                if (cb != null) cb.callBackForExtractProgress(done, total);
            }
        }
        return done;
    }

    private static File join(File first, File tempDir) throws IOException {
        String base = first.getPath().substring(0, first.getPath().length() - 4);
        File joined = File.createTempFile("volumes", ".tmp", tempDir);
        try (OutputStream out = new FileOutputStream(joined)) {
            for (int i = 1; new File(String.format("%s.%03d", base, i)).isFile(); i++) {
                try (InputStream in = new FileInputStream(String.format("%s.%03d", base, i))) {
                    write(in, out);
                }
            }
        }
        return joined;
    }

    static void write(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[65536];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    }

    static void log(Exception e) {
        System.err.println("ZMCoreUnZip: " + e);
    }

    static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }

    /** Reports the bytes read from the archive as progress. */
    static class Counting extends FilterInputStream {
        private final long total;
        private final ExtractCallback cb;
        private long done;

        Counting(InputStream in, long total, ExtractCallback cb) {
            super(in);
            this.total = total;
            this.cb = cb;
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b >= 0) cb.callBackForExtractProgress(++done, total);
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) cb.callBackForExtractProgress(done += n, total);
            return n;
        }
    }

    // ---------------------------------------------------------------- add

    private static int add(String archive, List<String> files, int level, long volume, String password, ExtractCallback cb) {
        File out = new File(archive);
        String type = archive.substring(archive.lastIndexOf('.') + 1).toLowerCase();
        boolean locked = password != null && !password.isEmpty();
        List<File> roots = new ArrayList<>();
        long total = 0;
        for (String path : files) {
            File f = new File(path);
            if (!f.exists()) return ExitCode.UH_Unknown;
            roots.add(f);
            total += size(f);
        }
        if (roots.isEmpty() || (locked && type.equals("tar"))) return ExitCode.UH_Unknown;
        level = Math.max(0, Math.min(9, level));
        long[] done = {0};
        try {
            out.delete();
            if (type.equals("zip")) {
                try (ZipOutputStream zip = locked ? new ZipOutputStream(new FileOutputStream(out), password.toCharArray())
                        : new ZipOutputStream(new FileOutputStream(out))) {
                    for (File root : roots) addZip(zip, root, root.getName(), level, locked, done, total, cb);
                }
            } else if (type.equals("7z")) {
                try (SevenZOutputFile z = locked ? new SevenZOutputFile(out, password.toCharArray()) : new SevenZOutputFile(out)) {
                    z.setContentMethods(Collections.singletonList(level == 0 ? new SevenZMethodConfiguration(SevenZMethod.COPY)
                            : new SevenZMethodConfiguration(SevenZMethod.LZMA2, new LZMA2Options(level))));
                    for (File root : roots) add7z(z, root, root.getName(), done, total, cb);
                }
            } else if (type.equals("tar")) {
                try (TarArchiveOutputStream tar = new TarArchiveOutputStream(new FileOutputStream(out))) {
                    tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
                    tar.setBigNumberMode(TarArchiveOutputStream.BIGNUMBER_POSIX);
                    for (File root : roots) addTar(tar, root, root.getName(), done, total, cb);
                }
            } else {
                return ExitCode.UH_Unknown;
            }
            if (volume > 0) split(out, volume);
            return ExitCode.UH_OK;
        } catch (IOException e) {
            log(e);
            out.delete();
            for (int i = 1; new File(String.format("%s.%03d", archive, i)).delete(); i++) ;
            return ExitCode.UH_WriteFailed;
        }
    }

    private static void addZip(ZipOutputStream zip, File file, String name, int level, boolean locked, long[] done, long total,
                               ExtractCallback cb) throws IOException {
        ZipParameters p = new ZipParameters();
        p.setFileNameInZip(file.isDirectory() ? name + "/" : name);
        p.setLastModifiedFileTime(file.lastModified());
        p.setCompressionLevel(CompressionLevel.values()[level]);
        if (level == 0 || file.isDirectory()) {
            p.setCompressionMethod(CompressionMethod.STORE);
            p.setEntrySize(file.isDirectory() ? 0 : file.length());
        }
        if (locked && file.isFile()) {
            p.setEncryptFiles(true);
            p.setEncryptionMethod(EncryptionMethod.AES);
            p.setAesKeyStrength(AesKeyStrength.KEY_STRENGTH_256);
        }
        zip.putNextEntry(p);
        if (file.isFile()) copy(file, zip, done, total, cb);
        zip.closeEntry();
        File[] children = file.listFiles();
        if (children != null) for (File child : children) addZip(zip, child, name + "/" + child.getName(), level, locked, done, total, cb);
    }

    private static void add7z(SevenZOutputFile z, File file, String name, long[] done, long total, ExtractCallback cb) throws IOException {
        z.putArchiveEntry(z.createArchiveEntry(file, name));
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[65536];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    z.write(buffer, 0, n);
                    cb.callBackForExtractProgress(done[0] += n, total);
                }
            }
        }
        z.closeArchiveEntry();
        File[] children = file.listFiles();
        if (children != null) for (File child : children) add7z(z, child, name + "/" + child.getName(), done, total, cb);
    }

    private static void addTar(TarArchiveOutputStream tar, File file, String name, long[] done, long total, ExtractCallback cb) throws IOException {
        tar.putArchiveEntry(tar.createArchiveEntry(file, name));
        if (file.isFile()) copy(file, tar, done, total, cb);
        tar.closeArchiveEntry();
        File[] children = file.listFiles();
        if (children != null) for (File child : children) addTar(tar, child, name + "/" + child.getName(), done, total, cb);
    }

    static void copy(File file, OutputStream out, long[] done, long total, ExtractCallback cb) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                cb.callBackForExtractProgress(done[0] += n, total);
            }
        }
    }

    static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long size = 0;
        for (File child : children) size += size(child);
        return size;
    }

    /** Cuts the archive into parts of volume bytes named .001, .002 … and removes it. */
    private static void split(File archive, long volume) throws IOException {
        try (InputStream in = new FileInputStream(archive)) {
            byte[] buffer = new byte[65536];
            int part = 0, n = 0;
            do {
                try (OutputStream out = new FileOutputStream(String.format("%s.%03d", archive.getPath(), ++part))) {
                    long left = volume;
                    while (left > 0 && (n = in.read(buffer, 0, (int) Math.min(buffer.length, left))) > 0) {
                        out.write(buffer, 0, n);
                        left -= n;
                    }
                }
            } while (n > 0 && in.available() > 0);
        }
        archive.delete();
    }
}
