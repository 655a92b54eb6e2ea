/*
 * Gson TypeAdapter for Credit that writes and reads a two-field object holding a balance and an
 * expiration. Reading matches field names ignoring case and skips any other field. The expiration
 * is parsed with a local date-time pattern.
 */
package com.brisavio.caraandroidcore.network.request;

import com.brisavio.caraandroidcore.models.Credit;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

class CreditTypeAdapter extends TypeAdapter<Credit> {

    @Override
    public void write(JsonWriter writer, Credit credit) throws IOException {
        writer.beginObject();
        writer.name("creditBalanceAmount").value(credit.getCreditBalanceAmount());
        // Written with toString of the stored value, so reading it back depends on that text
        // fitting the pattern read() uses.
        writer.name("expirationLocalDateTime").value(credit.getExpirationLocalDateTime().toString());
        writer.endObject();
    }


    @Override
    public Credit read(JsonReader reader) throws IOException {
        Credit credit = new Credit();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equalsIgnoreCase("creditBalanceAmount")) {
                // nextDouble also parses a quoted number; a JSON null here throws.
                credit.setCreditBalance(reader.nextDouble());
            } else if (name.equalsIgnoreCase("expirationLocalDateTime")) {

                // Created per value, so no SimpleDateFormat instance is shared between threads;
                // the pattern has no zone, so the text is read in the device's default time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                try {
                    // parse(String) reads from the start and ignores trailing text, so anything
                    // after the seconds is dropped; text that does not match leaves the expiry
                    // unset.
                    credit.setExpiryDate(dateFormat.parse(reader.nextString()));

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                reader.skipValue(); // skip fields that are not handled
            }
        }
        reader.endObject();
        return credit;
    }
}
