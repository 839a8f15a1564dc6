// Stand-in for Stripe's servers (api.stripe.com), which these machines cannot reach: the real Stripe SDK
// (com.stripe:stripe-android 12.2.0) is kept and its API requests go to the stand-in server's stripe/ prefix
// instead (stubs/server: v1/tokens, v1/payment_methods; declined unless a test sets payments to pay).
// SDK 12.2.0 names its host as a constant; its own seam is the ApiRequestExecutor of StripeApiRepository.
package stubs.stripe;

import android.content.Context;
import android.util.Log;

import com.stripe.android.ApiRequest;
import com.stripe.android.ApiRequestExecutor;
import com.stripe.android.FireAndForgetRequestExecutor;
import com.stripe.android.Logger;
import com.stripe.android.PaymentController;
import com.stripe.android.Stripe;
import com.stripe.android.StripeApiRepository;
import com.stripe.android.StripeNetworkUtils;
import com.stripe.android.StripeRequest;
import com.stripe.android.StripeResponse;
import com.stripe.android.exception.APIConnectionException;
import com.stripe.android.exception.InvalidRequestException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StripeStandIn {
    private static final String TAG = "StripeStandIn";
    private static final String STRIPE_API_HOST = "https://api.stripe.com/";

    private StripeStandIn() {
    }

    /**
     * A Stripe client like {@code new Stripe(context, publishableKey)} whose API calls go to {@code apiBase}
     * (for example {@code http://localhost:8089/stripe/}) in place of {@code https://api.stripe.com/}.
     * Stripe's telemetry (fingerprint and analytics hosts) has no stand-in and is not sent.
     */
    public static Stripe create(Context context, String publishableKey, String apiBase) {
        Context app = context.getApplicationContext();
        String base = apiBase.endsWith("/") ? apiBase : apiBase + "/";
        Executor executor = new Executor(base);
        StripeApiRepository repository = new StripeApiRepository(app, Stripe.getAppInfo(), new AndroidLogger(),
                executor, executor);
        PaymentController paymentController = PaymentController.Companion.create(app, repository, false);
        return new Stripe(repository, new StripeNetworkUtils(app), paymentController, publishableKey, null);
    }

    /** Sends each API request to the stand-in base, the way the SDK's own executor sends it to Stripe. */
    static final class Executor implements ApiRequestExecutor, FireAndForgetRequestExecutor {
        private final String base;

        Executor(String base) {
            this.base = base;
        }

        @Override
        public StripeResponse execute(ApiRequest request) throws APIConnectionException, InvalidRequestException {
            try {
                return send(request);
            } catch (IOException e) {
                throw APIConnectionException.Companion.create(e, base);
            }
        }

        @Override
        public void executeAsync(StripeRequest request) {
            // A request whose URL cannot be built is dropped without a log line, and a failure of
            // the request sent below is only logged, so fire-and-forget calls never report back to
            // their caller.
            String url;
            try {
                url = request.getUrl();
            } catch (UnsupportedEncodingException | InvalidRequestException e) {
                return;
            }
            if (!url.startsWith(STRIPE_API_HOST)) return; // telemetry hosts: no stand-in
            new Thread(() -> {
                try {
                    send(request);
                } catch (IOException | InvalidRequestException e) {
                    Log.w(TAG, "request failed: " + e);
                }
            }, "stripe-stand-in").start();
        }

        private StripeResponse send(StripeRequest request) throws IOException, InvalidRequestException {
            String url = request.getUrl();
            if (!url.startsWith(STRIPE_API_HOST)) {
                throw new IOException("not a Stripe API URL: " + url);
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(base + url.substring(STRIPE_API_HOST.length())).openConnection();
            try {
                conn.setConnectTimeout(30_000);
                conn.setReadTimeout(80_000);
                conn.setUseCaches(false);
                conn.setRequestMethod(request.getMethod().getCode());
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
                if (request.getMethod() == StripeRequest.Method.POST) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", request.getContentType());
                    byte[] body;
                    try {
                        body = request.getOutputBytes$stripe_release();
                    } catch (UnsupportedEncodingException e) {
                        throw new IOException(e);
                    }
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int code = conn.getResponseCode();
                InputStream in = code >= 200 && code < 300 ? conn.getInputStream() : conn.getErrorStream();
                String text = in == null ? null : read(in);
                Map<String, List<String>> headers = new HashMap<>();
                for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                    if (h.getKey() != null) headers.put(h.getKey(), h.getValue());
                }
                return new StripeResponse(code, text, headers);
            } finally {
                conn.disconnect();
            }
        }

        private static String read(InputStream in) throws IOException {
            try (InputStream stream = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = stream.read(buffer)) > 0) out.write(buffer, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        }
    }

    private static final class AndroidLogger implements Logger {
        @Override
        public void error(String msg, Throwable t) {
            Log.e(TAG, msg, t);
        }

        @Override
        public void info(String msg) {
            Log.i(TAG, msg);
        }

        @Override
        public void debug(String msg) {
            Log.d(TAG, msg);
        }
    }
}
