/*
 * Checks that three Gson type adapter factories handle java.sql Date, Time and Timestamp. Each
 * factory is registered before every test, must win over Gson's own handling, and must round-trip
 * a value through its text form. Date and Time use formats that depend on the locale, hence the US
 * default. Timestamp writes the same JSON as a java.util.Date with the same millis and reads back
 * as a Timestamp.
 */
package app.json.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

public class SqlAdaptersTest {

    private static final TypeAdapterFactory[] FACTORIES =
            {SqlDateAdapter.FACTORY, SqlTimeAdapter.FACTORY, SqlTimestampAdapter.FACTORY};
    /**
     * This is kept in the same order as FACTORIES, so index i pairs a factory with its type, and i
     * + 1 wraps round to a type that factory must refuse.
     */
    private static final Class<?>[] TYPES = {Date.class, Time.class, Timestamp.class};

    private Gson gson;

    @Before
    public void englishLocale() {
        // The formats take the default locale when they are built.
        Locale.setDefault(Locale.US);
        GsonBuilder builder = new GsonBuilder();
        for (TypeAdapterFactory factory : FACTORIES) {
            builder.registerTypeAdapterFactory(factory);
        }
        gson = builder.create();
    }

    @Test
    public void sqlDateRoundTrip() {
        // Gson has a like adapter of its own: the factory's must be the one taken.
        assertTrue(gson.getAdapter(Date.class) instanceof SqlDateAdapter);
        Date date = Date.valueOf("2024-01-02");
        assertEquals("\"Jan 2, 2024\"", gson.toJson(date));
        assertEquals(date, gson.fromJson("\"Jan 2, 2024\"", Date.class));
    }

    @Test
    public void sqlTimeRoundTrip() {
        assertTrue(gson.getAdapter(Time.class) instanceof SqlTimeAdapter);
        Time time = Time.valueOf("14:05:09");
        // Time is written as 12-hour text: 14:05:09 becomes 02:05:09 PM and reads back equal.
        assertEquals("\"02:05:09 PM\"", gson.toJson(time));
        assertEquals(time, gson.fromJson("\"02:05:09 PM\"", Time.class));
    }

    @Test
    public void sqlTimestampRoundTripThroughTheDateAdapter() {
        assertTrue(gson.getAdapter(Timestamp.class) instanceof SqlTimestampAdapter);
        Timestamp timestamp = Timestamp.valueOf("2024-01-02 14:05:09");
        String json = gson.toJson(timestamp);
        // Matching the JSON of a plain java.util.Date shows that the timestamp is written through
        // the date adapter with the same millis.
        assertEquals(gson.toJson(new java.util.Date(timestamp.getTime())), json);
        Object read = gson.fromJson(json, Timestamp.class);
        // The reader must build a Timestamp, not hand back a java.util.Date.
        assertEquals(Timestamp.class, read.getClass());
        assertEquals(timestamp, read);
    }

    @Test
    public void nullsBadTextAndOtherTypes() {
        for (int i = 0; i < TYPES.length; i++) {
            assertNull(gson.fromJson("null", TYPES[i]));
            assertEquals("null", gson.toJson(null, TYPES[i]));
            // An array type puts the bad value at path $[0], and the error message must name that
            // path along with the text.
            Class<?> arrayType = Array.newInstance(TYPES[i], 0).getClass();
            JsonSyntaxException e = assertThrows(JsonSyntaxException.class,
                    () -> gson.fromJson("[\"not a value\"]", arrayType));
            assertTrue(e.getMessage(), e.getMessage().contains("not a value") && e.getMessage().contains("$[0]"));
            // Each factory answers for its own type alone.
            assertNull(FACTORIES[i].create(gson, TypeToken.get(java.util.Date.class)));
            // (i + 1) % 3 picks the next type; for i = 2 it checks the Timestamp factory against
            // Date.
            assertNull(FACTORIES[i].create(gson, TypeToken.get(TYPES[(i + 1) % TYPES.length])));
        }
    }
}
