/*
 * Jackson deserializer for UpdateResponse that reads the current value as a tree, then parses the
 * tree's JSON text with a shared static ObjectMapper.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.TreeNode;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class ResultDeserializer extends JsonDeserializer<UpdateResponse> {
    public static final ObjectMapper mapper = new ObjectMapper();
    @Override
    public UpdateResponse deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
        jp.getValueAsString();
        TreeNode normalNode = jp.readValueAsTree();
        // Parsing the text again means the static mapper's default settings apply, not those of
        // the calling context.
        UpdateResponse result = mapper.readValue(normalNode.toString(), UpdateResponse.class);
        return result;
    }
}
