package app.json.sql;

import d6.n_2;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.Date;

public final class SqlTimestampAdapter extends n_2 {

  public static final SqlTimestampFactory FACTORY = new SqlTimestampFactory();

  public final n_2 delegate;

  public SqlTimestampAdapter(n_2 dateTypeAdapter) {
    this.delegate = dateTypeAdapter;
  }

  @Override
  public Object b(l6.a_2 reader) throws MalformedURLException, UnknownHostException, l6.c_2 {
    // A null from the delegate stays null.
    Date date = (Date) delegate.b(reader);
    // Rebuilt from epoch milliseconds.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public void c(l6.b_2 writer, Object t) throws IOException {
    // Written through the delegate as a Date. A null value is passed on unchanged.
    delegate.c(writer, (Timestamp) t);
  }
}
