// Stand-in for the app maker's QR-transfer file server (not to be had): it stores each file sent to
// POST /api/v1/zip/upload?name=NAME&openid=ID (the body is the file) under its folder and answers
// {"code":0,"data":{"download_url_new":LINK}} with LINK encrypted as QiNiuBase64 does; GET serves
// the files of its folder (so LINK gives the stored bytes back) with Content-Length and Range.
// Runs on the JVM, on 127.0.0.1:  java ... com.quarerio.zxwknight.server.TransferServer PORT DIR
package com.quarerio.zxwknight.server;

import com.quarerio.zxwknight.utils.QiNiuBase64;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.UUID;

public class TransferServer {

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 1 ? args[1] : "target/transfer-server");
        ServerSocket server = start(Integer.parseInt(args.length > 0 ? args[0] : "8090"), dir);
        System.out.println("transfer server on http://127.0.0.1:" + server.getLocalPort() + "/ serving " + dir.getAbsolutePath());
        Thread.currentThread().join();
    }

    /** Serves on 127.0.0.1:port (0: any free port) from dir until the socket is closed. */
    public static ServerSocket start(int port, File dir) throws IOException {
        dir.mkdirs();
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket, dir, "http://127.0.0.1:" + server.getLocalPort() + "/")).start();
                } catch (IOException ignored) {
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    private static void serve(Socket socket, File dir, String base) {
        try (Socket s = socket; InputStream in = new BufferedInputStream(s.getInputStream()); OutputStream out = s.getOutputStream()) {
            String[] request = line(in).split(" ");
            long length = 0, from = -1;
            for (String header; !(header = line(in)).isEmpty(); ) {
                String name = header.substring(0, Math.max(0, header.indexOf(':'))).trim().toLowerCase();
                String value = header.substring(header.indexOf(':') + 1).trim();
                if (name.equals("content-length")) length = Long.parseLong(value);
                if (name.equals("range") && value.matches("bytes=\\d+-.*")) from = Long.parseLong(value.substring(6, value.indexOf('-')));
            }
            String path = URLDecoder.decode(request[1].split("\\?")[0], "UTF-8");
            if (request[0].equals("POST") && path.equals("/api/v1/zip/upload")) {
                String name = null;
                for (String pair : (request[1] + "?").split("\\?")[1].split("&")) {
                    if (pair.startsWith("name=")) name = new File(URLDecoder.decode(pair.substring(5), "UTF-8")).getName();
                }
                String json = "{\"code\":1,\"msg\":\"no file name\"}";
                if (name != null && !name.isEmpty()) {
                    String id = UUID.randomUUID().toString();
                    File file = new File(dir, id + "/" + name);
                    file.getParentFile().mkdirs();
                    try (OutputStream os = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (long left = length; left > 0; ) {
                            int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                            if (n < 0) throw new IOException("upload cut short");
                            os.write(buffer, 0, n);
                            left -= n;
                        }
                    }
                    String link = base + id + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20");
                    json = "{\"code\":0,\"data\":{\"download_url_new\":\"" + QiNiuBase64.encrypt(link) + "\"}}";
                }
                byte[] body = json.getBytes("UTF-8");
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
                out.write(body);
                return;
            }
            File file = new File(dir, path);
            if (!file.isFile() || !file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
                return;
            }
            long size = file.length(), start = from < 0 ? 0 : Math.min(from, size);
            out.write(((from < 0 ? "HTTP/1.1 200 OK\r\n" : "HTTP/1.1 206 Partial Content\r\nContent-Range: bytes " + start + "-" + (size - 1) + "/" + size + "\r\n")
                    + "Accept-Ranges: bytes\r\nContent-Type: application/octet-stream\r\nContent-Length: " + (size - start)
                    + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
            if (request[0].equals("HEAD")) return;
            try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
                raf.seek(start);
                byte[] buffer = new byte[8192];
                for (int n; (n = raf.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        } catch (Exception ignored) {
        }
    }

    /** One header line of the request, without its line end. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) {
            if (c != '\r') line.write(c);
        }
        return line.toString("UTF-8");
    }
}
