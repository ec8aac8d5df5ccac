/*
 * Holds an immutable envelope and body string pair, and can parse the body as a JSON object when
 * asked.
 */
package unnamed;

import android.text.TextUtils;

import org.json.JSONObject;

public final class Letter {
    public final String envelope;
    public final String body;

    public Letter(String envelope, String body) {
        this.envelope = envelope;
        this.body = body;
    }

    @Override
    public String toString() {
        return String.format("<Letter envelop=%s body=%s>", envelope, body);
    }

    public String getEnvelope() {
        return envelope;
    }

    public String getBody() {
        return body;
    }

    /**
     * Returns null both for a null or empty body and for text that does not parse as a JSON
     * object; parse errors are logged rather than thrown.
     */
    public JSONObject parseBody() {
        if (TextUtils.isEmpty(body)) return null;
        JSONObject obj = null;
        try {
            obj = new JSONObject(body);
        } catch (Exception e) {
            com.alipay.sdk.util.SdkLog.logException(e);
        }
        return obj;
    }
}
