// Stand-in for a vCenter's web-services endpoint https://host:443/sdk: answers, over TLS, the two SOAP calls of a vijava login (RetrieveServiceContent, Login) from the VCenterSim served at host:443.
package vim25.sim;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.w3c.dom.Element;

import vim25.ManagedObjectReference;
import vim25.ServiceContent;
import vim25.UserSession;
import vim25.VimPortType;

public final class SdkEndpoint {
    private static final Set<String> SERVED = new HashSet<>();
    private static final char[] PASS = "sdk".toCharArray();
    /** The JDK's authorities and the certificates of the endpoints served with trust. */
    private static KeyStore trusted;

    private SdkEndpoint() {
    }

    /**
     * Serves https://host:443/sdk on the host name's address, with a self-signed certificate for
     * the name. With trust, HttpsURLConnection trusts that certificate as well as the JDK's authorities.
     */
    public static synchronized void serve(String host, boolean trust) throws Exception {
        if (SERVED.contains(host)) {
            return;
        }
        VCenterSim vc = VCenterSim.at(host + ":443");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        X500Name name = new X500Name("CN=" + host);
        long now = System.currentTimeMillis();
        X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
                BigInteger.valueOf(now), new Date(now - 86400000L), new Date(now + 3650 * 86400000L), name, pair.getPublic())
                .addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(GeneralName.dNSName, host)))
                .build(new JcaContentSignerBuilder("SHA256withRSA").build(pair.getPrivate())));
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        keys.setKeyEntry(host, pair.getPrivate(), PASS, new Certificate[] {cert});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASS);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName(host), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        Map<String, VimPortType> ports = new ConcurrentHashMap<>();
        server.createContext("/sdk", exchange -> answer(exchange, vc, ports));
        server.start();
        SERVED.add(host);

        if (trust) {
            if (trusted == null) {
                trusted = KeyStore.getInstance("PKCS12");
                trusted.load(null, null);
                TrustManagerFactory jdk = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                jdk.init((KeyStore) null);
                for (X509Certificate ca : ((X509TrustManager) jdk.getTrustManagers()[0]).getAcceptedIssuers()) {
                    trusted.setCertificateEntry("ca" + trusted.size(), ca);
                }
            }
            trusted.setCertificateEntry(host, cert);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            SSLContext client = SSLContext.getInstance("TLS");
            client.init(null, tmf.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(client.getSocketFactory());
        }
    }

    /** One SOAP call on the port of the request's vmware_soap_session cookie (a new session gets a new cookie). */
    private static void answer(HttpExchange exchange, VCenterSim vc, Map<String, VimPortType> ports) throws IOException {
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        String session = cookie == null ? UUID.randomUUID().toString() : cookie.replaceAll(".*vmware_soap_session=\"?([^\";]*).*", "$1");
        if (cookie == null) {
            exchange.getResponseHeaders().add("Set-Cookie", "vmware_soap_session=\"" + session + "\"; Path=/; HttpOnly; Secure");
        }
        VimPortType port = ports.computeIfAbsent(session, k -> vc.newPort());
        String method = null;
        String body;
        int status = 200;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element call = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS("*", "Body").item(0).getFirstChild();
            method = call.getLocalName();
            StringBuilder out = new StringBuilder();
            // Only RetrieveServiceContent and Login are answered here; any other method falls to
            // the else branch and comes back as a 500 fault, where a vCenter serves the whole
            // vim25 API on this path.
            if (method.equals("RetrieveServiceContent")) {
                ServiceContent sc = port.retrieveServiceContent(null);
                // Only these six references and the about fields are written into the reply; a
                // vCenter's ServiceContent reply also carries other members, such as setting and
                // userDirectory.
                out.append(mor("rootFolder", sc.getRootFolder())).append(mor("propertyCollector", sc.getPropertyCollector()))
                        .append(mor("viewManager", sc.getViewManager())).append("<about>");
                vc.about.fields().forEachRemaining(f -> out.append('<').append(f.getKey()).append('>')
                        .append(xml(f.getValue().asText())).append("</").append(f.getKey()).append('>'));
                out.append("</about>").append(mor("sessionManager", sc.getSessionManager()))
                        .append(mor("eventManager", sc.getEventManager())).append(mor("taskManager", sc.getTaskManager()));
            } else if (method.equals("Login")) {
                // Only the userName and password elements are read; any locale element in the
                // request is ignored and null is passed on, unlike a vCenter's Login, which uses
                // the locale.
                UserSession us = port.login(null, text(call, "userName"), text(call, "password"), null);
                out.append("<key>").append(us.getKey()).append("</key><userName>").append(xml(us.getUserName())).append("</userName>");
            } else {
                throw new UnsupportedOperationException(method + " is not served by the vCenter stand-in's SOAP endpoint");
            }
            body = "<" + method + "Response xmlns=\"urn:vim25\"><returnval>" + out + "</returnval></" + method + "Response>";
        } catch (Exception e) {
            status = 500;
            // Every failure gets ServerFaultCode, and a failed Login carries an InvalidLogin
            // detail whatever its cause, even a request without a userName element; a vCenter
            // picks the fault type to match the error.
            body = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>" + xml(String.valueOf(e.getMessage()))
                    + "</faultstring>" + ("Login".equals(method) ? "<detail><InvalidLoginFault xmlns=\"urn:vim25\" xsi:type=\"InvalidLogin\"/></detail>" : "")
                    + "</soapenv:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"><soapenv:Body>"
                + body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String mor(String field, ManagedObjectReference mor) {
        return "<" + field + " type=\"" + mor.getType() + "\">" + mor.getValue() + "</" + field + ">";
    }

    private static String text(Element call, String name) {
        return call.getElementsByTagNameNS("*", name).item(0).getTextContent();
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }
}
