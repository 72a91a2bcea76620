/*
 * Trust manager that checks peers against a key store holding one certificate parsed from the
 * given PEM text. The constructor builds that store, hands it to a TrustManagerFactory of the
 * platform's default algorithm, and keeps the first trust manager it makes. The three overrides
 * forward to that delegate unchanged.
 */
package cn.jiguang.privates.core.net;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts only server chains that lead to the one root certificate it is given (PEM).
 */
public class SSLTrustManager implements X509TrustManager {
    private final X509TrustManager delegate;

    public SSLTrustManager(String pemCertificate) throws Exception {
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null, null) creates an empty in-memory store, which is needed before any entry can
        // be set.
        keyStore.load(null, null);
        // A PEM that fails to parse throws from the constructor, so an instance always holds a
        // certificate.
        keyStore.setCertificateEntry("root", CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(pemCertificate.getBytes(StandardCharsets.US_ASCII))));
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore);
        // Only the first manager is kept; the cast assumes the factory's first manager is an
        // X509TrustManager.
        delegate = (X509TrustManager) factory.getTrustManagers()[0];
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }
}
