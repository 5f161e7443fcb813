/*
 * Reads a Timestamp by letting the wrapped java.util.Date adapter parse the value and copying its
 * epoch milliseconds into a new Timestamp. Writes by passing the Timestamp, itself a
 * java.util.Date, straight to that adapter.
 */
package app.json.sql;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends TypeAdapter {

  public static final SqlTimestampFactory FACTORY = new SqlTimestampFactory();

  public final TypeAdapter delegate;

  public SqlTimestampAdapter(TypeAdapter dateTypeAdapter) {
    this.delegate = dateTypeAdapter;
  }

  @Override
  public Object read(JsonReader reader) throws IOException {
    Date date = (Date) delegate.read(reader);
    // A null from the delegate stays null instead of being wrapped.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public void write(JsonWriter writer, Object t) throws IOException {
    delegate.write(writer, (Timestamp) t);
  }
}
