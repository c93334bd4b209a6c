/*
 * Converts chat message JSON objects to and from ChatMsgBean, choosing the text or location
 * subtype by whether coordinates are present. Reading collects five known string fields and skips
 * any other key, then builds a subtype from them. Writing emits only the fields of the bean's
 * subtype. A location bean whose lat and lon are both blank is written with those fields but reads
 * back as a text bean.
 */
package com.beldario.app.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.beldario.app.bean.ChatMsgBean;
import com.beldario.app.bean.ChatMsgLocationBean;
import com.beldario.app.bean.ChatMsgTextBean;

import app.util.StringUtils;

import java.io.IOException;

public class ChatMsgTypeAdapter extends TypeAdapter<ChatMsgBean> {

    @Override
    public ChatMsgBean read(JsonReader in) throws IOException {

        String name;

        in.beginObject();

        // Absent fields stay as empty strings, so a missing key never leaves a null in the built
        // bean.
        String text = "", lat = "", lon = "", longAddress = "", locationImage = "";

        while (in.hasNext()) {

            name = in.nextName();

            switch (name) {
                case "text":
                    text = in.nextString();
                    break;
                case "lat":
                    lat = in.nextString();
                    break;
                case "lon":
                    lon = in.nextString();
                    break;
                case "longAddress":
                    longAddress = in.nextString();
                    break;
                case "locationimage":
                    locationImage = in.nextString();
                    break;
                default:
                    // Unknown keys are skipped along with their whole value, including nested
                    // objects or arrays, which leaves the reader at the next name.
                    in.skipValue();
                    break;
            }
        }

        // A message without coordinates is plain text
        ChatMsgBean bean;
        // Both must be blank. A single coordinate, such as lat "31.2" with no lon, still yields a
        // location bean.
        if (StringUtils.isBlank(lat) && StringUtils.isBlank(lon)) {
            bean = new ChatMsgTextBean(text);
        } else {
            bean = new ChatMsgLocationBean(text, lat, lon, longAddress, locationImage);
        }

        in.endObject();

        return bean;
    }

    @Override
    public void write(JsonWriter out, ChatMsgBean bean) throws IOException {

        out.beginObject();

        // A bean of any other subtype, or null, falls through both branches and is written as an
        // empty object. Read turns that object into a text bean with empty text.
        if (bean instanceof ChatMsgTextBean) {
            ChatMsgTextBean b = (ChatMsgTextBean) bean;
            out.name("text").value(b.getText());
        } else if (bean instanceof ChatMsgLocationBean) {
            ChatMsgLocationBean b = (ChatMsgLocationBean) bean;
            out.name("text").value(b.getText());
            out.name("lat").value(b.getLat());
            out.name("lon").value(b.getLon());
            out.name("longAddress").value(b.getLongAddress());
            // The key is written in lower case, matching the name read expects.
            out.name("locationimage").value(b.getLocationimage());
        }

        out.endObject();
    }

}
