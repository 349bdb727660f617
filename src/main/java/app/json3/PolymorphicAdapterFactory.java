package app.json3;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.strings.TextDecoder;

/**
 * A type adapter factory that creates adapters for polymorphic types.
 */
public final class PolymorphicAdapterFactory implements JsonAdapter.Factory {
  /**
   * labels and subtypes are parallel lists: the label at index n selects the subtype at index n.
   */
  final Class baseType;
  final String labelKey;
  final List labels;
  final List subtypes;
  final JsonAdapter fallbackAdapter;

  /**
   * Instances are never changed after construction; every with method builds a new factory from
   * copies.
   */
  PolymorphicAdapterFactory(
      Class baseType, String labelKey, List labels, List subtypes, JsonAdapter fallbackAdapter) {
    this.baseType = baseType;
    this.labelKey = labelKey;
    this.labels = labels;
    this.subtypes = subtypes;
    this.fallbackAdapter = fallbackAdapter;
  }

  /**
   * Returns a new factory that decodes instances of {@code subtype} when the label key holds
   * {@code labelValue}.
   *
   * @param labelValue the unique value for {@code subtype} in the document.
   * @param subtype a subclass of the base type.
   */
  public PolymorphicAdapterFactory withSubtype(Class subtype, String labelValue) {
    if (subtype == null) throw new NullPointerException(TextDecoder.decode("j43Q"));
    if (labelValue == null) throw new NullPointerException(TextDecoder.decode("j434"));
    // Labels must be unique, or decoding could not tell which subtype a label means. The same
    // subtype class is not checked and may be registered under several labels.
    if (labels.contains(labelValue)) {
      throw new IllegalArgumentException(TextDecoder.decode("j43O"));
    }

    // Copies are made so factories derived from a shared base do not see each other's
    // registrations.
    List newLabels = new ArrayList<>(labels);
    newLabels.add(labelValue);
    List newSubtypes = new ArrayList<>(subtypes);
    newSubtypes.add(subtype);
    return new PolymorphicAdapterFactory(baseType, labelKey, newLabels, newSubtypes, fallbackAdapter);
  }

  /**
   * Returns a new factory that decodes instances by applying {@code fallbackAdapter} as a fallback
   * if the labelKey is missing or does not match a registered subtype.
   */
  public PolymorphicAdapterFactory withFallback(JsonAdapter fallbackAdapter) {
    return new PolymorphicAdapterFactory(baseType, labelKey, labels, subtypes, fallbackAdapter);
  }

  /**
   * Returns a new factory that decodes to {@code defaultValue} if the labelKey is missing or does
   * not match a registered subtype.
   */
  public PolymorphicAdapterFactory withDefaultValue(Object defaultValue) {
    // The adapter built here can only decode: encoding a value that reaches it always throws.
    return withFallback(valueAdapter(defaultValue));
  }

  private JsonAdapter valueAdapter(Object defaultValue) {
    return new JsonAdapter() {
      @Override
      public Object fromJson(JsonReader reader) throws IOException {
        // The whole value is consumed so the reader sits just after the object, as a normal decode
        // would leave it.
        reader.skipValue();
        return defaultValue;
      }

      @Override
      public void toJson(JsonWriter writer, Object value) {
        throw new IllegalArgumentException(
            TextDecoder.decode("j43h")
                + subtypes
                + TextDecoder.decode("j43j")
                + value
                + TextDecoder.decode("j43c")
                + String.valueOf(value.getClass())
                + TextDecoder.decode("j43q"));
      }
    };
  }

  @Override
  public JsonAdapter create(Type type, Set annotations, Moshi moshi) {
    // Returning null lets Moshi try other factories for any other type, or for the base type with
    // a qualifier annotation.
    if (Types.getRawType(type) != baseType || !annotations.isEmpty()) {
      return null;
    }

    // Subtype adapters are looked up once per create call, in the same order as labels, so an
    // index picked by label also picks the adapter.
    List adapters = new ArrayList<>(subtypes.size());
    for (int i = 0, count = subtypes.size(); i < count; i++) {
      adapters.add(moshi.adapter((Type) subtypes.get(i)));
    }

    // nullSafe makes JSON null decode to null and null encode as null without reaching the label
    // lookup.
    return new PolymorphicAdapterFactory.PolymorphicJsonAdapter(labelKey, labels, subtypes, adapters, fallbackAdapter)
        .nullSafe();
  }

  static final class PolymorphicJsonAdapter extends JsonAdapter {
    final String labelKey;
    final List labels;
    final List types;
    final List adapters;
    final JsonAdapter fallbackAdapter;
    final JsonReader.Options labelOptions;
    final JsonReader.Options keyOptions;

    PolymorphicJsonAdapter(
        String labelKey, List labels, List types, List adapters,
        JsonAdapter fallbackAdapter) {
      this.labelKey = labelKey;
      this.labels = labels;
      this.types = types;
      this.adapters = adapters;
      this.fallbackAdapter = fallbackAdapter;
      this.keyOptions = JsonReader.Options.of(labelKey);
      // Built once so each decode matches the label against every registered value in a single
      // call.
      this.labelOptions = JsonReader.Options.of((String[]) labels.toArray(new String[0]));
    }

    @Override
    public Object fromJson(JsonReader reader) throws IOException {
      // The label is read from a peeked copy, so the chosen adapter still receives the whole
      // object from its start, label field included.
      JsonReader peeked = reader.peekJson();
      // Unknown names must not fail on the copy: any field before the label key is skipped while
      // searching.
      peeked.setFailOnUnknown(false);
      int labelIndex;
      try {
        labelIndex = selectSubtypeIndex(peeked);
      } finally {
        peeked.close();
      }

      if (labelIndex == -1) {
        // Skip using selected reader against fallback since we never advanced original reader.
        return fallbackAdapter.fromJson(reader);
      } else {
        // Assume the next token is a value; parse it as the right type.
        return ((JsonAdapter) adapters.get(labelIndex)).fromJson(reader);
      }
    }

    /** Finds the labelKey field and returns its index in {@link #labels}. */
    private int selectSubtypeIndex(JsonReader reader) throws IOException {
      reader.beginObject();
      while (reader.hasNext()) {
        // Only the first field named labelKey is used; its value must be a string that exactly
        // equals a registered label.
        if (reader.selectName(keyOptions) != -1) {
          int result = reader.selectString(labelOptions);
          // With a fallback, an unknown label returns -1 instead of failing.
          if (result != -1 || fallbackAdapter != null) {
            return result;
          }

          throw new JsonDataException(TextDecoder.decode("j43Z")
                  + labels
                  + TextDecoder.decode("j43R")
                  + labelKey
                  + TextDecoder.decode("j43L")
                  + reader.nextString()
                  + TextDecoder.decode("j437"));
        }
        reader.skipName();
        reader.skipValue();
      }

      // Reached when the object ends with no field named labelKey.
      throw new JsonDataException(TextDecoder.decode("j43i") + labelKey);
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
      Class type = value.getClass();
      // The match is on the exact runtime class, so a subclass of a registered subtype is not
      // found here and goes to the fallback.
      int labelIndex = types.indexOf(type);
      JsonAdapter adapter;
      if (labelIndex == -1) {
        adapter = fallbackAdapter;
        if (adapter == null) {
          throw new IllegalArgumentException(TextDecoder.decode("j43J")
                  + types
                  + TextDecoder.decode("j43H")
                  + value
                  + TextDecoder.decode("j43t")
                  + String.valueOf(value.getClass())
                  + TextDecoder.decode("j43k"));
        }
      } else {
        adapter = (JsonAdapter) adapters.get(labelIndex);
      }

      writer.beginObject();
      // Fallback output gets no label field, since no label belongs to it.
      if (adapter != fallbackAdapter) {
        writer.name(labelKey).value((String) labels.get(labelIndex));
      }
      // Flattening makes the adapter's own object merge into the one opened above, so its fields
      // sit beside the label in a single object.
      int flattenToken = writer.beginFlatten();
      adapter.toJson(writer, value);
      writer.endFlatten(flattenToken);
      writer.endObject();
    }

    @Override
    public String toString() {
      return TextDecoder.decode("j43V") + labelKey + TextDecoder.decode("j43g");
    }
  }

  /**
   * Returns a new factory for {@code baseType}.
   *
   * @param baseType the superclass whose subtypes can be represented by the adapter this factory
   *     creates.
   * @param labelKey the JSON field that holds the label value identifying which subtype to use.
   */
  public static PolymorphicAdapterFactory of(Class baseType, String labelKey) {
    if (baseType == null) throw new NullPointerException(TextDecoder.decode("j430"));
    if (labelKey == null) throw new NullPointerException(TextDecoder.decode("j435"));
    // Starts with no subtypes and no fallback; each with method adds to a copy.
    return new PolymorphicAdapterFactory(baseType, labelKey, Collections.EMPTY_LIST, Collections.EMPTY_LIST, null);
  }
}
