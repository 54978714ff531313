package com.brabera.digitalsignature.core;

import com.brabera.digitalsignature.properties.ConfigProperties;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Base64;

/**
 * Utilitats de configuració i de lectura de fitxers. Els camins es resolen com a recursos del
 * class loader del fil, com els magatzems de claus de BaseSignatura.
 */
public class Utils {

    /**
     * El proxy configurat (ProxyHost/ProxyPort) passa a ser el que fa servir l'enviament HTTP
     * d'XFire, només si està definit.
     */
    public static void setProxyConfiguration() {
        ConfigProperties propFile = ConfigProperties.getInstance(false);
        String host = propFile.getProperty(ConfigProperties.PROP_PROXY_HOST);
        String port = propFile.getProperty(ConfigProperties.PROP_PROXY_PORT);
        if (host != null && host.trim().length() > 0) {
            System.setProperty("http.proxyHost", host.trim());
            if (port != null && port.trim().length() > 0) {
                System.setProperty("http.proxyPort", port.trim());
            }
        }
    }

    /** Llegeix un fitxer en Base64 i en retorna el contingut descodificat. */
    public static byte[] readBase64File(String path) throws IOException {
        return Base64.getMimeDecoder().decode(getBytesFromFile(path));
    }

    /** Llegeix un fitxer XML com a text UTF-8. */
    public static String readXmlFile(String path) throws IOException {
        return new String(getBytesFromFile(path), "UTF-8");
    }

    /** Llegeix tots els bytes d'un fitxer; un fitxer que no existeix llança IOException. */
    public static byte[] getBytesFromFile(String path) throws IOException {
        InputStream in = (path == null) ? null
                : Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) {
            throw new IOException("No s'ha trobat el fitxer: " + path);
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) != -1;) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
