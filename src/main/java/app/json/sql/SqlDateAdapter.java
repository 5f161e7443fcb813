/*
 * Converts java.sql.Date values to and from JSON strings in the pattern "MMM d, yyyy", and writes
 * JSON null for a null date. FACTORY gives Gson a new adapter whenever the requested raw type is
 * exactly java.sql.Date. Read and write share the one SimpleDateFormat, and each uses it only
 * while holding the adapter's monitor.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/** Adapt a SQL Date. Although this class appears stateless, it is not. */
public final class SqlDateAdapter extends TypeAdapter {
  /**
   * Returns null for every other type, including subclasses of java.sql.Date, so Gson moves on to
   * its other factories.
   */
  public static final TypeAdapterFactory FACTORY =
      new TypeAdapterFactory() {
        @Override
        public TypeAdapter create(Gson gson, TypeToken typeToken) {
          return typeToken.getRawType() == Date.class ? new SqlDateAdapter() : null;
        }
      };

  /**
   * Month abbreviation, unpadded day and four-digit year, in the default locale and time zone;
   * SimpleDateFormat is not thread-safe, so every use below is synchronized.
   */
  public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateAdapter() {}

  @Override
  public Object read(JsonReader reader) throws IOException {
    // A JSON null is consumed and mapped to a null Date rather than handed to the parser.
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull();
      return null;
    }
    String s = reader.nextString();
    synchronized (this) {
      TimeZone originalTimeZone = format.getTimeZone(); // Save the original time zone
      try {
        java.util.Date utilDate = format.parse(s);
        // The parsed value is midnight of that day in the format's time zone; only its epoch
        // milliseconds carry over into the java.sql.Date.
        return new Date(utilDate.getTime());
      } catch (ParseException e) {
        // Unparseable text becomes a JsonSyntaxException that carries the input and the JSON path
        // just read, with the ParseException as its cause.
        throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + reader.getPreviousPath(), e);
      } finally {
        // Runs on both success and failure, so the format always leaves with the zone it had on
        // entry.
        format.setTimeZone(originalTimeZone); // Set the original time zone back
      }
    }
  }

  @Override
  public void write(JsonWriter writer, Object date) throws IOException {
    // The cast comes before the null check: casting null succeeds, but any object that is not a
    // java.sql.Date fails here with ClassCastException.
    Date _date = (Date) date;
    if (_date == null) {
      writer.nullValue();
      return;
    }
    String dateFormatAsString;
    synchronized (this) {
      dateFormatAsString = format.format(_date);
    }
    writer.value(dateFormatAsString);
  }
}
