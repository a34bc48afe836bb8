/*
 * An X509TrustManager that hands every certificate check to the platform's default trust manager,
 * which it builds from the system key store on each call. trustAllHosts creates one shared
 * instance on first use and builds a TLS SSLContext around it. It then installs that context's
 * socket factory as the default for HttpsURLConnection. RequestBuilder.send calls it before each
 * request.
 */
package com.smart.mirrorer.net;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TrustAllManager implements X509TrustManager {
	private final static X509Certificate[] EMPTY_CERTS = new X509Certificate[0];
	private static TrustManager[] trustManagers;

	/**
	 * Initializing the factory with a null KeyStore loads the system's default trusted
	 * certificates. The first X509TrustManager found is returned, and failures are rethrown as
	 * CertificateException so callers see one exception type.
	 */
	private static X509TrustManager platformTrustManager() throws CertificateException {
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					return (X509TrustManager) tm;
				}
			}
		} catch (NoSuchAlgorithmException e) {
			throw new CertificateException(e);
		} catch (KeyStoreException e) {
			throw new CertificateException(e);
		}
		throw new CertificateException("No X509TrustManager available");
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		platformTrustManager().checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
			throws CertificateException {
		platformTrustManager().checkServerTrusted(chain, authType);
	}

	public boolean isClientTrusted(X509Certificate[] cert) {
		return true;
	}

	public boolean isServerTrusted(X509Certificate[] cert) {
		return true;
	}

	/**
	 * If the platform manager cannot be obtained, an empty issuer array is returned, since this
	 * method cannot throw a checked exception.
	 */
	@Override
	public X509Certificate[] getAcceptedIssuers() {
		try {
			return platformTrustManager().getAcceptedIssuers();
		} catch (CertificateException e) {
			return EMPTY_CERTS;
		}
	}

	/**
	 * 使用系统默认证书校验https访问
	 */
	public static void trustAllHosts() {
		// The trust manager array is created once and reused, while the SSLContext is rebuilt and
		// installed again on every call.
		if(trustManagers == null) {
			trustManagers = new TrustManager[] { new TrustAllManager () };
		}
		// Android use X509 cert
		SSLContext sc = null;
		try {
			sc = SSLContext.getInstance("TLS");
			sc.init(null, trustManagers,new SecureRandom());
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
		HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
	}
}
