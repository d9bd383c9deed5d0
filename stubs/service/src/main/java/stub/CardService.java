// Stand-in for the shopkeepers' card-payment web service (an ASP.NET .asmx service that cannot be
// had here), so that the app can be tried on this machine. It starts from shop-data.json, keeps
// what the app changes in memory while it runs, and answers each method as an .asmx method that
// returns a string: the JSON inside <string xmlns="http://tempuri.org/">.
package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class CardService {

    static class Shopkeeper {
        int ShopkeeperID;
        String ShopName, EmailId, MobileNo, Password, EntryDate, Longitude, Latitude;
    }

    static class Card {
        String CardID, FullName;
        int StudentMasterCardAssignID;
        BigDecimal Balance, DiscountPercent;
    }

    static class Redemption {
        int TxnShopkeeper_SchoolID, ShopkeeperID;
        BigDecimal AmountPaid;
        String EntryDate;
    }

    static class Payment {
        int TxnShopkeeper_CardID, ShopkeeperID, StudentMasterCardAssignID;
        String CardID, FullName, Remarks, EntryDate;
        BigDecimal BillAmount, DiscountAmount;
    }

    static class Data {
        List<Shopkeeper> shopkeepers = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Redemption> redemptions = new ArrayList<>();
        List<Payment> payments = new ArrayList<>();
    }

    private final Gson gson = new Gson();
    private final Data data;
    /** Login-log id to its shopkeeper, while that login lasts. */
    private final Map<Integer, Shopkeeper> logins = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private int lastLoginLogsID;

    CardService(Data data) {
        this.data = data;
    }

    public static void main(String[] args) throws Exception {
        Data data;
        try (Reader reader = Files.newBufferedReader(Paths.get(args[1]), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        }
        CardService service = new CardService(data);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", service::handle);
        server.start();
        System.out.println("Card service stand-in at http://127.0.0.1:" + args[0] + "/ASP.Net_Ajax/");
    }

    private synchronized void handle(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> form = new HashMap<>();
        String body = new Scanner(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).useDelimiter("\\A").next();
        for (String pair : body.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) form.put(parts[0], URLDecoder.decode(parts[1], "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        String method = path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1);
        JsonObject reply = answer(method, form);
        if (reply == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String json = gson.toJson(reply).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"http://tempuri.org/\">"
                + json + "</string>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    JsonObject answer(String method, Map<String, String> form) {
        switch (method) {
            case "ShopkeeperWS.asmx/LoginShopkeeper_Mobile":
                return login(object(form.get("ShopkeeperCL")));
            case "ShopkeeperWS.asmx/ForgotPassword_Mobile":
                return forgotPassword(object(form.get("ShopkeeperCL")));
            case "ContactUsWS.asmx/InsertUpdateContactUs_Mobile":
                JsonObject message = object(form.get("ContactUsCL"));
                messages.add(message);
                System.out.println("Contact message: " + message);
                return result(true, "Thank you for writing to us; we will get back to you soon.");
            default:
                break;
        }
        Shopkeeper shopkeeper = logins.get(Integer.valueOf(form.getOrDefault("intShopkeeperLoginLogsID", "0")));
        if (shopkeeper == null) {
            JsonObject reply = result(false, "Your login has ended. Please log in again.");
            reply.addProperty("StatusResult", 1);
            reply.addProperty("TotalRows", 0);
            return reply;
        }
        switch (method) {
            case "CardWS.asmx/ShopkeeperBalance_Mobile":
                JsonObject reply = result(true, "");
                reply.addProperty("BalanceAmount", balance(shopkeeper).toPlainString());
                return reply;
            case "TxnShopkeeper_CardWS.asmx/InsertTxnShopkeeper_Card_Mobile":
                return pay(shopkeeper, object(form.get("TxnShopkeeper_CardCL")), Boolean.parseBoolean(form.get("isConfirmPayment")));
            case "TxnShopkeeper_CardWS.asmx/FillTxnShopkeeper_CardEntities_Mobile":
                List<Payment> payments = new ArrayList<>();
                for (Payment payment : data.payments) if (payment.ShopkeeperID == shopkeeper.ShopkeeperID) payments.add(0, payment);
                return page(payments, object(form.get("TxnShopkeeper_CardCL")));
            case "TxnShopkeeper_SchoolWS.asmx/FillTxnShopkeeper_SchoolEntities_Mobile":
                List<Redemption> redemptions = new ArrayList<>();
                for (Redemption redemption : data.redemptions) if (redemption.ShopkeeperID == shopkeeper.ShopkeeperID) redemptions.add(0, redemption);
                return page(redemptions, object(form.get("TxnShopkeeper_SchoolCL")));
            case "ShopkeeperWS.asmx/UpdateShopkeeper_Location_Mobile":
                shopkeeper.Longitude = form.get("strLongitude");
                shopkeeper.Latitude = form.get("strLatitude");
                return result(true, "Shop location saved.");
            case "ShopkeeperWS.asmx/ChangePassword_Mobile":
                JsonObject passwords = object(form.get("ShopkeeperCL"));
                if (!shopkeeper.Password.equals(passwords.get("OldPassword").getAsString())) {
                    return result(false, "Old password does not match.");
                }
                shopkeeper.Password = passwords.get("Password").getAsString();
                return result(true, "Password changed.");
            case "ShopkeeperLoginLogsWS.asmx/Shopkeeper_SetLogout_Mobile":
                logins.values().remove(shopkeeper);
                return result(true, "Logged out.");
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject credentials) {
        String user = credentials.get("EmailId").getAsString().trim();
        for (Shopkeeper shopkeeper : data.shopkeepers) {
            if ((user.equalsIgnoreCase(shopkeeper.EmailId) || user.equals(shopkeeper.MobileNo))
                    && shopkeeper.Password.equals(credentials.get("Password").getAsString())) {
                logins.put(++lastLoginLogsID, shopkeeper);
                JsonObject entity = new JsonObject();
                entity.addProperty("ShopkeeperID", shopkeeper.ShopkeeperID);
                entity.addProperty("ShopName", shopkeeper.ShopName);
                entity.addProperty("EmailId", shopkeeper.EmailId);
                entity.addProperty("MobileNo", shopkeeper.MobileNo);
                entity.addProperty("EntryDate", shopkeeper.EntryDate);
                entity.addProperty("LastLoginTime", now());
                entity.addProperty("ShopkeeperLoginLogsID", lastLoginLogsID);
                entity.addProperty("IsActive", true);
                JsonObject reply = result(true, "");
                reply.add("ResultEntity", entity);
                return reply;
            }
        }
        return result(false, "Invalid Mobile Number/EmailID or Password.");
    }

    private JsonObject forgotPassword(JsonObject request) {
        for (Shopkeeper shopkeeper : data.shopkeepers) {
            if (shopkeeper.MobileNo.equals(request.get("MobileNo").getAsString().trim())) {
                SecureRandom random = new SecureRandom();
                StringBuilder password = new StringBuilder();
                for (int i = 0; i < 8; i++) password.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(random.nextInt(31)));
                shopkeeper.Password = password.toString();
                System.out.println("New password for " + shopkeeper.MobileNo + " (sent by SMS in the real service): " + password);
                return result(true, "A new password has been sent to your mobile number.");
            }
        }
        return result(false, "This mobile number is not registered.");
    }

    /** Takings from confirmed payments, less the redemptions paid out. */
    private BigDecimal balance(Shopkeeper shopkeeper) {
        BigDecimal balance = BigDecimal.ZERO;
        for (Payment payment : data.payments) {
            if (payment.ShopkeeperID == shopkeeper.ShopkeeperID) balance = balance.add(payment.BillAmount).subtract(payment.DiscountAmount);
        }
        for (Redemption redemption : data.redemptions) {
            if (redemption.ShopkeeperID == shopkeeper.ShopkeeperID) balance = balance.subtract(redemption.AmountPaid);
        }
        return balance.stripTrailingZeros();
    }

    private JsonObject pay(Shopkeeper shopkeeper, JsonObject request, boolean confirmed) {
        Card card = null;
        for (Card each : data.cards) if (each.CardID.equals(request.get("CardID").getAsString().trim())) card = each;
        JsonObject reply;
        if (card == null) {
            reply = result(false, "This card is not known.");
            reply.addProperty("StatusResult", 1);
            return reply;
        }
        BigDecimal bill = request.get("BillAmount").getAsBigDecimal();
        BigDecimal discount = bill.multiply(card.DiscountPercent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        BigDecimal payable = bill.subtract(discount);
        if (card.Balance.compareTo(payable) < 0) {
            reply = result(false, "The card's balance of " + card.Balance.toPlainString() + " is too low for this payment.");
            reply.addProperty("StatusResult", 2);
            return reply;
        }
        int txnID = data.payments.size() + 1;
        if (!confirmed) {
            reply = result(false, "");
            reply.addProperty("StatusResult", -99);
            reply.addProperty("FullName", card.FullName);
            reply.addProperty("DiscountAmount", discount.toPlainString());
            reply.addProperty("TxnID", txnID);
            return reply;
        }
        Payment payment = new Payment();
        payment.TxnShopkeeper_CardID = txnID;
        payment.ShopkeeperID = shopkeeper.ShopkeeperID;
        payment.StudentMasterCardAssignID = card.StudentMasterCardAssignID;
        payment.CardID = card.CardID;
        payment.FullName = card.FullName;
        payment.Remarks = request.has("Remarks") ? request.get("Remarks").getAsString() : "";
        payment.EntryDate = now();
        payment.BillAmount = bill;
        payment.DiscountAmount = discount;
        data.payments.add(payment);
        card.Balance = card.Balance.subtract(payable);
        reply = result(true, "Payment of " + payable.toPlainString() + " received from " + card.FullName + ".");
        reply.addProperty("StatusResult", 0);
        return reply;
    }

    private JsonObject page(List<?> newestFirst, JsonObject request) {
        int size = request.get("PageSize").getAsInt();
        int from = Math.min(newestFirst.size(), (request.get("PageNo").getAsInt() - 1) * size);
        JsonObject reply = result(true, "");
        reply.addProperty("TotalRows", newestFirst.size());
        reply.add("ResultEntities", gson.toJsonTree(newestFirst.subList(from, Math.min(newestFirst.size(), from + size))));
        return reply;
    }

    private static JsonObject result(boolean succeeded, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("IsSucceeded", succeeded);
        reply.addProperty("ResponseMessage", message);
        return reply;
    }

    private static JsonObject object(String json) {
        return new JsonParser().parse(json).getAsJsonObject();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
