/*
 * Keeps one free list per message kind (int, float, string and object) behind a lazily created
 * singleton. Each obtain method takes the first pooled message of its kind, overwrites its value
 * and returns it. It allocates a new message only when that list is empty.
 */
package app.core;

import java.util.LinkedList;
import java.util.List;

final public class MessagePool {
    private static MessagePool INSTANCE = null;
    List<IntMessage> intMessages = new LinkedList<>();
    List<FloatMessage> floatMessages = new LinkedList<>();
    List<StringMessage> stringMessages = new LinkedList<>();
    List<ObjectMessage> objectMessages = new LinkedList<>();

    private MessagePool() {
    }

    public static MessagePool getInstance(){
        // Created on the first call; later calls return the same pool and lists.
        if (INSTANCE == null){
            INSTANCE = new MessagePool();
        }
        return INSTANCE;
    }

    public IntMessage obtainIntMessage(int value) {
        if (intMessages.size() > 0){
            // Removing the head of a LinkedList takes constant time, and the message stays out of
            // the pool until something adds it back.
            IntMessage intMessage = intMessages.remove(0);
            intMessage.value = value;
            return intMessage;
        }else{
            return new IntMessage(value);
        }
    }

    public FloatMessage obtainFloatMessage(float value) {
        if (floatMessages.size() > 0){
            FloatMessage message= floatMessages.remove(0);
            message.value = value;
            return message;
        }else{
            return new FloatMessage(value);
        }
    }

    public StringMessage obtainStringMessage(String value) {
        if (stringMessages.size() > 0){
            StringMessage message = stringMessages.remove(0);
            message.value = value;
            return message;
        }else {
            return new StringMessage(value);
        }
    }

    public ObjectMessage obtainObjectMessage(Object value) {
        if (objectMessages.size() > 0){
            ObjectMessage message = objectMessages.remove(0);
            message.value = value;
            return message;
        }else {
            return new ObjectMessage(value);
        }
    }
}
