package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend STAND-IN: the UPI payment gateway that the PayU SDK parts talk to. Merchants
 * (key, salt, the UPI options they take) come from seed/upigateway.json; requests are checked with
 * the merchant's SHA-512 hash. Each transaction is kept with its state: PENDING until it is settled,
 * SUCCESS only when {@link #settle} says the money arrived (a test's call: the payment apps are not
 * rebuilt), FAILURE when cancelled, failed or finished unpaid.
 */
public class UpiGateway implements Backend.Module {
    public static final String PUSH_SERVICE_URL = "https://push.gateway.example";
    public static final String VERIFY_URL = "https://secure.gateway.example/upi/intentVerify";

    /** One payment. */
    public static final class Txn {
        public final String key, txnid, amount, referenceId, token;
        public String status = "PENDING";
        public boolean finished;

        Txn(String key, String txnid, String amount, String referenceId) {
            this.key = key;
            this.txnid = txnid;
            this.amount = amount;
            this.referenceId = referenceId;
            this.token = UUID.randomUUID().toString().replace("-", "");
        }
    }

    private final JsonObject seed;
    /** The transactions by txnid. */
    public final Map<String, Txn> txns = new LinkedHashMap<>();

    UpiGateway(Backend b) {
        try {
            seed = b.seed("upigateway.json");
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        b.open("POST merchant/postservice.php command=payment_related_details_for_mobile_sdk", this::paymentOptions);
        b.open("POST _payment", r -> start(r.q("key"), r.q("txnid"), r.q("amount"), r.q("productinfo"),
                r.q("firstname"), r.q("email"), r.q("hash")));
        b.open("POST upi/intentVerify", this::intentVerify);
        b.open("POST upi/verify", r -> status(r, false));
        b.open("POST upi/finish", r -> status(r, true));
    }

    /** The options a merchant takes, after checking hash = sha512(key|command|var1|salt). */
    private Object paymentOptions(Backend.Req r) {
        JsonObject m = merchant(r.q("key"));
        if (!sha512(r.q("key") + "|" + r.q("command") + "|" + r.q("var1") + "|" + Backend.str(m, "salt")).equals(r.q("hash"))) {
            return Backend.map("status", 0, "msg", "Invalid Hash");
        }
        JsonObject upi = new JsonObject();
        for (JsonElement o : m.getAsJsonArray("upiOptions")) upi.add(o.getAsString(), Backend.map("title", o.getAsString()));
        return Backend.map("status", 1, "ibiboCodes", Backend.map("upi", upi));
    }

    /**
     * Opens a transaction (the _payment call) after checking the payment hash
     * sha512(key|txnid|amount|productinfo|firstname|email|||||||||||salt), and answers what the UPI
     * app and the verification need.
     */
    public JsonObject start(String key, String txnid, String amount, String productinfo, String firstname, String email, String hash) {
        JsonObject m = merchant(key);
        // Start reads no udf1 to udf5 and hashes them as empty, while PayU's payment hash covers
        // those fields, so a request that sets any udf fails the check here.
        String expected = sha512(String.join("|", key, txnid, amount, productinfo, firstname, email) + "|||||||||||" + Backend.str(m, "salt"));
        if (!expected.equals(hash)) throw new Backend.Fail(400, Backend.map("status", 0, "error", "Invalid Hash"));
        if (txns.containsKey(txnid)) throw new Backend.Fail(400, Backend.map("status", 0, "error", "Duplicate txnid"));
        Txn t = new Txn(key, txnid, amount, "P" + (1000 + txns.size() + 1));
        txns.put(txnid, t);
        return Backend.map("status", 1, "txnId", txnid, "merchantVpa", Backend.str(m, "vpa"), "merchantName", Backend.str(m, "name"),
                "amount", amount, "referenceId", t.referenceId, "token", t.token, "returnUrl", VERIFY_URL + "?token=" + t.token,
                "pushServiceUrl", PUSH_SERVICE_URL, "upiServicePollInterval", "1");
    }

    /** Records what the bank says of a payment: paid or not. */
    public void settle(String txnid, boolean paid) {
        Txn t = txns.get(txnid);
        // Unlike the real gateway, which learns of a payment from the bank, here only this call
        // moves a transaction out of PENDING. A transaction that is finished without it ends as
        // FAILURE.
        if (t.status.equals("PENDING")) t.status = paid ? "SUCCESS" : "FAILURE";
    }

    /**
     * The Google Pay intent verification (token, in the return URL or the form; action cancelTxn|failTxn|finish): cancel and
     * fail close the transaction as failed; finish takes what the bank said, and unpaid means failed.
     * The answer is Base64 of {"result":{"status":...,"txnid":...}}.
     */
    private Object intentVerify(Backend.Req r) {
        Txn t = byToken(r.q("token"));
        if (t == null) throw new Backend.Fail(404, Backend.map("status", 0, "error", "Unknown token"));
        if (!"finish".equals(r.q("action"))) settle(t.txnid, false);
        else if (t.status.equals("PENDING")) t.status = "FAILURE";
        t.finished = true;
        String json = Backend.gson.toJson(Backend.map("result", Backend.map("status", t.status.toLowerCase(),
                "txnid", t.txnid, "amount", t.amount, "failureReason", r.q("failureReason"))));
        return new Backend.Raw(Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
    }

    /** The UPI status poll ({"payuId","force"}): "pending" until settled; finish closes the transaction. */
    private Object status(Backend.Req r, boolean finish) {
        String payuId = Backend.str(r.json().getAsJsonObject(), "payuId");
        Txn t = txns.values().stream().filter(x -> x.referenceId.equals(payuId)).findFirst().orElse(null);
        if (t == null) return Backend.map("result", "rnf");
        if (finish) t.finished = true;
        return Backend.map("result", t.status.toLowerCase(), "txnid", t.txnid, "amount", t.amount);
    }

    private Txn byToken(String token) {
        return txns.values().stream().filter(t -> t.token.equals(token)).findFirst().orElse(null);
    }

    JsonObject merchant(String key) {
        for (JsonElement e : seed.getAsJsonArray("merchants")) {
            if (Backend.str(e.getAsJsonObject(), "key").equals(key)) return e.getAsJsonObject();
        }
        throw new Backend.Fail(400, Backend.map("status", 0, "msg", "Invalid merchant key"));
    }

    public static String sha512(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%0128x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
