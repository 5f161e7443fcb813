/*
 * Converts java.sql.Time values to and from JSON strings in the 12-hour pattern "hh:mm:ss a", and
 * writes JSON null for a null time. FACTORY gives Gson a new adapter whenever the requested raw
 * type is exactly java.sql.Time. Read and write share the one SimpleDateFormat, and each uses it
 * only while holding the adapter's monitor.
 */
package app.json.sql;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** Adapt a SQL Time. Although this class appears stateless, it is not. */
public final class SqlTimeAdapter extends TypeAdapter {
  /**
   * Returns null for every other type, including subclasses of java.sql.Time, so Gson moves on to
   * its other factories.
   */
  public static final TypeAdapterFactory FACTORY =
      new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, TypeToken typeToken) {
          return typeToken.getRawType() == Time.class ? new SqlTimeAdapter() : null;
        }
      };

  /**
   * Hours 01 to 12 plus an AM/PM marker in the default locale: in an English locale, 13:05:09 is
   * written as "01:05:09 PM". SimpleDateFormat is not thread-safe, so every use below is
   * synchronized.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeAdapter() {}

  @Override
  public Object read(JsonReader reader) throws IOException {
    // A JSON null is consumed and mapped to a null Time rather than handed to the parser.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    String s = reader.nextString();
    synchronized (this) {
      TimeZone originalTimeZone = format.getTimeZone(); // Save the original time zone
      try {
        Date utilDate = format.parse(s);
        // With no date fields in the pattern, the parsed instant falls on the epoch day in the
        // format's time zone; the Time keeps only its milliseconds.
        return new Time(utilDate.getTime());
      } catch (ParseException e) {
        // Unparseable text becomes a JsonSyntaxException with the input, the JSON path just read
        // and the ParseException as its cause.
        throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + reader.getPreviousPath(), e);
      } finally {
        // Runs on both success and failure, so the format always leaves with the zone it had on
        // entry.
        format.setTimeZone(originalTimeZone); // Set the original time zone back
      }
    }
  }

  @Override
  public void write(JsonWriter writer, Object time) throws IOException {
    // The cast comes before the null check, so a non-Time object fails here with
    // ClassCastException.
    Time _time = (Time) time;
    if (_time == null) {
      writer.nullValue();
      return;
    }
    String timeFormatAsString;
    synchronized (this) {
      timeFormatAsString = format.format(_time);
    }
    writer.value(timeFormatAsString);
  }
}
