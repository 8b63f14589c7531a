/*
 * Builds a self-submitting HTML page: the header opens a POST form named ePayment aimed at the
 * action URL, each map entry becomes a hidden input, and the footer closes the form and runs a
 * script that submits it by that name as soon as the page loads.
 */
package my.com.dorrevia.ewallet.ui.newreload.reload.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class Ipay88FormUtil {

    private static final String FORM_FOOTER = "</form>\n" + "<script language=\"javascript\">\n"
            + "    document.ePayment.submit();\n" + "</script>\n" + "</html>";

    public static String buildPaymentForm(HashMap<String, String> paymentFields, String actionUrl) {
        String formHeader = buildFormHeader(actionUrl);

        StringBuilder formFieldsBuilder = new StringBuilder();
        // Keys and values are HTML-encoded so quotes or angle brackets cannot break out of the
        // attribute; field order follows HashMap iteration, which is not insertion order.
        for (Map.Entry<String, String> s: paymentFields.entrySet()) {
            String template = "<input type=\"hidden\" name=\""+ TextUtils.htmlEncode(String.valueOf(s.getKey())) +"\" value=\"" + TextUtils.htmlEncode(String.valueOf(s.getValue())) + "\">";
            formFieldsBuilder.append(template).append("\n");
        }
        return formHeader + formFieldsBuilder.toString() + FORM_FOOTER;

    }

    private static String buildFormHeader(String actionUrl) {
        return "<html>\n" +
                "<head>\n" +
                "    <META HTTP-EQUIV='content-type' CONTENT='text/html; charset=UTF-8'>\n" +
                "</head>\n" +
                "<title>loading</title>\n" +
                "<form method=\"POST\" action=\""+ TextUtils.htmlEncode(String.valueOf(actionUrl)) +"\" name=\"ePayment\">";
    }
}
