package com.lantalin.cobbledaily.daily.data;

import com.lantalin.cobbledaily.time.TimeService;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.LocalDate;

/**
 * Writes a LocalDate as yyyy-MM-dd and reads it back. A null date (no claim yet) stays null both
 * ways.
 */
public class LocalDateAdapter extends TypeAdapter<LocalDate> {

    @Override
    public void write(JsonWriter out, LocalDate date) throws IOException {
        if (date == null) {
            out.nullValue();
            return;
        }
        out.value(TimeService.format(date));
    }

    @Override
    public LocalDate read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return TimeService.parse(in.nextString());
    }
}
