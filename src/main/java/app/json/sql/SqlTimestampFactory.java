/*
 * Supplies SqlTimestampAdapter for java.sql.Timestamp, built around whatever adapter the same Gson
 * instance resolves for java.util.Date.
 */
package app.json.sql;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

/** Factory for the {@link Timestamp} adapter, delegating to the {@link Date} adapter. */
public class SqlTimestampFactory implements TypeAdapterFactory {
  @Override
  public TypeAdapter create(Gson gson, TypeToken type) {
    Class<?> rawType = type.getRawType();
    // Exact class match only: subclasses of Timestamp and all other types get null, so Gson tries
    // other factories.
    if (rawType != Timestamp.class) {
      return null;
    }
    // Looking the Date adapter up through gson makes Timestamp values follow that instance's Date
    // handling.
    TypeAdapter dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));
    return new SqlTimestampAdapter(dateTypeAdapter);
  }
}
