// Stand-in for the Android runtime's dex reader (dalvik.system.DexFile, native; there are no dex
// files on the JVM): a Robolectric shadow whose entries() lists the classes the host loads the app
// from, i.e. the class files in the class-path folders. AndServer's ComponentRegister reads the
// app's classes through it to find the generated com.yanzhenjie.andserver.register classes.
package com.yanzhenjie.andserver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import dalvik.system.DexFile;

@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    /** Binary names of the classes in the class-path folders (jars are the libraries, not the app). */
    @Implementation
    protected Enumeration<String> entries() throws IOException {
        List<String> names = new ArrayList<>();
        Enumeration<URL> roots = ShadowDexFile.class.getClassLoader().getResources("");
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            if ("file".equals(root.getProtocol())) {
                try {
                    File dir = new File(root.toURI());
                    collect(dir, dir.getPath().length() + 1, names);
                } catch (URISyntaxException ignored) {
                }
            }
        }
        return Collections.enumeration(names);
    }

    @Implementation
    protected void close() {
    }

    private static void collect(File dir, int rootLength, List<String> names) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String path = file.getPath();
            if (file.isDirectory()) {
                collect(file, rootLength, names);
            } else if (path.endsWith(".class")) {
                names.add(path.substring(rootLength, path.length() - 6).replace(File.separatorChar, '.'));
            }
        }
    }
}
