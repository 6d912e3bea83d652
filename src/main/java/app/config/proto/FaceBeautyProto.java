/*
 * Defines three protocol buffer message types with their builders: ItemList holds a repeated list
 * of ImageItem, ImageItem holds id, URI and beauty-URI strings plus a FaceRect, each with a
 * presence bit, and FaceRect holds four float edges. Builders gather field values, record assigned
 * fields in a bitField0 mask, and copy them into a new message in buildPartial. Parsing runs
 * PARSER, then newBuilder, then mergeFromStream, then buildPartial, and nested messages are read
 * through the child type's PARSER or builder. Every type reads the static descriptors and field
 * accessor tables that the outer class builds at load time from an embedded serialized descriptor.
 */
package app.config.proto;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Outer holder class whose static fields, declared after the nested types, build the descriptors
 * that the nested messages and builders use for hashing, builder creation and reflective field
 * access.
 */
public final class FaceBeautyProto {

    /**
     * Message with one repeated field of ImageItem entries, written as one length-delimited record
     * per entry under field number 1, in list order.
     */
    public static final class ItemList extends GeneratedMessageV3 implements MessageOrBuilder
    {
        /**
         * Shared empty instance; toBuilder and mergeFromMessage compare against it by identity and
         * skip all copying when they meet it.
         */
        public static final ItemList DEFAULT_INSTANCE = new ItemList();
        /**
         * Cache for isInitialized: -1 means not yet computed, 1 means true, 0 means false.
         */
        public byte memoizedIsInitialized = -1;
        /**
         * Entries in wire order; the public constructor sets the shared empty list, and
         * buildPartial assigns the builder's list on builder-made instances.
         */
        public List<ImageItem> items;

        /**
         * Same-type comparison uses List.equals, so entry order and each ImageItem's equals decide
         * the result, and unknown fields must match too; any other type falls back to the
         * reflective comparison of the superclass.
         */
        @Override
        public boolean equals(Object obj)
        {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof ItemList)) {
                return super.equals(obj);
            }
            
            ItemList anotherList = (ItemList)obj;
            boolean equal = true;
            equal = equal && items.equals(anotherList.items);
            equal = equal && unknownFields.equals(anotherList.unknownFields);
            return equal;
        }

        /**
         * Binds the shared accessor table to this class and its builder on first use before
         * returning it; reflective calls such as getField and setField go through this table.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
            itemListFieldAccessorTable.ensureFieldAccessorsInitialized(
                ItemList.class, ItemListBuilder.class);
            return itemListFieldAccessorTable;
        }

        @Override
        public FaceBeautyProto.ItemList getDefaultInstanceForType()
        {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * Sums the size of each entry plus the unknown fields and caches the total in
         * memoizedSize, which holds -1 until the first call. Each entry costs tag, length varint
         * and body: a 20-byte ImageItem adds 1 + 1 + 20 = 22 bytes.
         */
        @Override
        public int getSerializedSize()
        {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < items.size(); i++) {
                size += CodedOutputStream.computeMessageSize(ITEM_LIST_ITEMS_FIELD_NUMBER, items.get(i));
            }
            size += unknownFields.getSerializedSize();
 
            memoizedSize = size;
            return size;
        }        

        @Override
        public Parser<ItemList> getParserForType()
        {
            return PARSER;
        }
        
        /**
         * Shared parser that reads the whole input into a fresh builder and returns buildPartial
         * without its own initialization check.
         */
        public static final Parser<ItemList> PARSER = new AbstractParser<>()
        {
            @Override
            public ItemList parsePartialFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
            {
                ItemListBuilder itemListBuilder = newBuilder();
                try {
                    itemListBuilder.mergeFromStream(data, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(itemListBuilder.buildPartial());
                    throw e;
                } catch (UninitializedMessageException e) {
                    InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                    exception.setUnfinishedMessage(itemListBuilder.buildPartial());
                    throw exception;
                } catch (IOException e) {
                    InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                    exception.setUnfinishedMessage(itemListBuilder.buildPartial());
                    throw exception;
                }
                // Success also returns buildPartial, leaving the initialization check to the
                // library's parseFrom wrappers.
                return itemListBuilder.buildPartial();
            }
        };
            
        /**
         * Writes entries in list order, then unknown fields, in the same order and amounts that
         * getSerializedSize counts, so the bytes written match that total.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException
        {
            for (int i = 0; i < items.size(); i++) {
                output.writeMessage(ITEM_LIST_ITEMS_FIELD_NUMBER, items.get(i));
            }

            unknownFields.writeTo(output);
        }


        /**
         * Memoized in memoizedHashCode, where 0 means not computed, so a hash that comes out as 0
         * is recomputed on every call. It starts from the descriptor hash plus 779, and the field
         * number and list hash are mixed in only for a non-empty list, so an empty list leaves
         * only descriptor and unknown fields in play.
         */
        @Override
        public int hashCode()
        {
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            
            hash = FaceBeautyProto.itemListDescriptor.hashCode() + 779;
            if (items.size() > 0) {
                hash = (hash * 37 + ITEM_LIST_ITEMS_FIELD_NUMBER) * 53;
                hash += items.hashCode();
            }
            hash = hash * 29 + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Returns the stored list without copying; on builder-made instances it is the list
         * buildPartial handed over, which that method wraps as unmodifiable when it was privately
         * owned.
         */
        public List<ImageItem> getItemsList() {
            return items;
        }

        public static ItemList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Reads the entire stream through PARSER and throws InvalidProtocolBufferException for
         * malformed input.
         */
        public static ItemList parseFrom(java.io.InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        /**
         * Goes through DEFAULT_INSTANCE.toBuilder, which returns an empty builder without merging
         * anything.
         */
        public static ItemListBuilder newBuilder()
        {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Message.Builder newBuilderForType()
        {
            return newBuilder();
        }
        
        /**
         * The default instance has nothing to copy, so it gets a bare builder; any other instance
         * is merged in, and its items list is shared by reference until the builder first changes
         * it.
         */
        @Override
        public ItemList.ItemListBuilder toBuilder()
        {
            ItemList.ItemListBuilder builder;
            if (this == DEFAULT_INSTANCE) {
                builder = new ItemListBuilder();
            } else {
                builder = new ItemListBuilder();            
                builder.mergeFromMessage(this);
            }
            return builder;
        }

        /**
         * Creates a child builder attached to parent, so changes reported through onChanged reach
         * the enclosing builder.
         */
        @Override
        public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
        {
            return new ItemListBuilder(parent);
        }
        
        /**
         * The type has no required fields, so an uncomputed cache of -1 is set to 1 and true is
         * returned.
         */
        @Override
        public final boolean isInitialized()
        {
            byte initialized = memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }
        
        /**
         * Mutable builder for ItemList. The entries live in items or, when an itemsBuilder is
         * attached, in that repeated-field builder; each accessor checks itemsBuilder first to
         * pick the active store.
         */
        public static final class ItemListBuilder extends GeneratedMessageV3.Builder<ItemListBuilder> implements MessageOrBuilder
        {
            /**
             * Bit 0x1 of bitField0 set means items is a private ArrayList this builder may change
             * in place; clear means it may be shared with the empty list, another message or an
             * already built message, and must be copied before any change.
             */
            public List<ImageItem> items;
            public RepeatedFieldBuilderV3<ImageItem, ImageItem.ImageItemBuilder, ?> itemsBuilder;
            public int bitField0;
             
            /**
             * Standalone builder with no parent; it starts from the shared empty list, so nothing
             * is allocated until the first entry is added.
             */
            public ItemListBuilder()
            {
                super(null);
                items = Collections.emptyList();                
            }
            
            private ItemListBuilder(GeneratedMessageV3.BuilderParent parent)
            {
                super(parent);

                items = Collections.emptyList();                
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType()
            {
                return itemListDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
            {
                itemListFieldAccessorTable.ensureFieldAccessorsInitialized(
                    ItemList.class, ItemListBuilder.class);
                return itemListFieldAccessorTable;
            }
           
            /**
             * Clears unknown fields through super.clear, then the list: without an itemsBuilder it
             * returns to the shared empty list; with one, the nested builder is emptied and items
             * is nulled because the nested builder is the store.
             */
            public ItemListBuilder clearBuilder()
            {
                super.clear();
                bitField0 = 0;
                if (itemsBuilder == null) {                
                    items = Collections.emptyList();
                } else {
                    items = null;                    
                    itemsBuilder.clear();
                }
                bitField0 = bitField0 & ~0x00000001;
                
                return this;
            }
             
            /**
             * Copies through the superclass clone and narrows the result to this builder type for
             * chaining.
             */
            @Override
            public ItemListBuilder clone()
            {
                return (ItemListBuilder)super.clone();
            }

            /**
             * Reflective mutators here and below delegate to the superclass, which resolves the
             * field through internalGetFieldAccessorTable, and return this for chaining.
             */
            @Override
            public ItemListBuilder clearField(Descriptors.FieldDescriptor fieldDescriptor)
            {
                super.clearField(fieldDescriptor);
                return this;
            }
            
            @Override
            public ItemListBuilder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj)
            {
                super.setField(fieldDescriptor, obj);
                return this;
            }
            
            @Override
            public ItemListBuilder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj)
            {
                super.addRepeatedField(fieldDescriptor, obj);
                return this;
            }

            /**
             * Replaces the whole unknown field set and reports the change to any parent builder.
             */
            @Override
            public ItemListBuilder setUnknownFields(UnknownFieldSet unknownFields)
            {
                super.setUnknownFields(unknownFields);
                onChanged();
                return this;
            }
            
            /**
             * Library-facing entry point for stream parsing; delegates to mergeFromStream so the
             * tag loop exists in one place.
             */
            @Override
            public ItemListBuilder mergeFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry)
                throws IOException
            {
                mergeFromStream(data, extensionRegistry);
                return this;
            }
            
            /**
             * Another ItemList takes the direct merge, which can share its list; any other message
             * goes through the reflective merge of the superclass.
             */
            @Override
            public ItemListBuilder mergeFrom(Message message)
            {
                if (message instanceof ItemList) {
                    mergeFromMessage((ItemList)message);
                } else {
                    super.mergeFrom(message);
                }
                return this;
            }

            @Override
            public ItemListBuilder clear()
            {
                return clearBuilder();
            }

            @Override
            public FaceBeautyProto.ItemList getDefaultInstanceForType() {
                return ItemList.DEFAULT_INSTANCE;
            }
            
            /**
             * No required fields exist, so the builder reports itself buildable unconditionally.
             */
            @Override
            public final boolean isInitialized()
            {
                return true;
            }

            /**
             * Copy-on-write step: the first change after a share copies items into a new ArrayList
             * and sets bit 0x1, so later changes reuse the copy. After adopting another message's
             * 3-entry list, addItems copies those 3 and appends a fourth, leaving the source list
             * untouched.
             */
            public final void ensureItemsIsMutable()
            {
                if ((bitField0 & 0x00000001) == 0) {
                    items = new ArrayList<>(items);
                    bitField0 |= 0x00000001;
                }
            }
            
            /**
             * Reads tags until tag 0 marks the end of input or parseUnknownField returns false;
             * recognized entries are appended and other fields are kept as unknown fields. A null
             * extensionRegistry throws NullPointerException before any byte is read.
             */
            public ItemListBuilder mergeFromStream(CodedInputStream data, ExtensionRegistryLite extensionRegistry)
                throws IOException
            {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = data.readTag();
                        // wire tag = field number << 3 | wire type
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            
                            // Tag 10 is field 1 with wire type 2, length-delimited: 1 << 3 | 2 =
                            // 10. Each occurrence appends one parsed ImageItem, so entries
                            // accumulate in wire order and duplicates are kept.
                            case 10:
                                ImageItem item = data.readMessage(ImageItem.PARSER, extensionRegistry);
                                if (itemsBuilder == null) {
                                    ensureItemsIsMutable();
                                    items.add(item);
                                } else {
                                    itemsBuilder.addMessage(item);
                                }
                                break;
                            
                            // Unrecognized tags are stored as unknown fields so they survive a
                            // later writeTo.
                            default:
                                done = !parseUnknownField(data, extensionRegistry, tag); 
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // unwrapIOException rethrows the underlying IOException when the protobuf
                    // exception wraps one, so stream failures surface as IOException.
                    throw e.unwrapIOException();
                } finally {
                    // Runs even when parsing fails, so a parent builder learns about entries
                    // already appended.
                    onChanged();
                }
                return this;
            }
            
            /**
             * An index outside 0 to size-1 throws IndexOutOfBoundsException from whichever store
             * is active.
             */
            public ImageItem getItems(int index)
            {
                if (itemsBuilder == null) {
                    return items.get(index);
                }
                return itemsBuilder.getMessage(index);
            }
            
            /**
             * Wraps the plain list as unmodifiable, so callers cannot change it behind the
             * copy-on-write bit.
             */
            public List<ImageItem> getItemsList() {
                if (itemsBuilder == null) {
                    return Collections.unmodifiableList(items);
                }
                return itemsBuilder.getMessageList();
            }
            
            /**
             * Copies a shared list before replacing the element, so a list owned by a built
             * message is never altered.
             */
            public ItemListBuilder setItems(int index, ImageItem item)
            {
                if (itemsBuilder == null) {
                    ensureItemsIsMutable();
                    items.set(index, item);
                    onChanged();
                } else {
                    itemsBuilder.setMessage(index, item);
                }
                
                return this;
            }
            
            /**
             * Copies a shared list before appending, then notifies any parent builder.
             */
            public ItemListBuilder addItems(ImageItem item)
            {
                if (itemsBuilder == null) {
                    ensureItemsIsMutable();
                    items.add(item);
                    onChanged();
                } else {
                    itemsBuilder.addMessage(item);
                }

                return this;
            }           
            
            /**
             * Appends the other message's entries after this builder's own. When this builder's
             * list is empty, it adopts the other list by reference and clears bit 0x1, putting off
             * the copy until the first change; otherwise it copies and appends. Unknown fields are
             * merged too, and merging the default instance does nothing.
             */
            public ItemListBuilder mergeFromMessage(ItemList item)
            {
                if (item == ItemList.DEFAULT_INSTANCE) {
                    return this;
                }

                if (itemsBuilder == null) {
                    if (!item.items.isEmpty()) {
                        if (items.isEmpty()) {
                            items = item.items;
                            bitField0 = bitField0 & ~0x00000001;
                        } else {
                            ensureItemsIsMutable();
                            items.addAll(item.items);
                        }
                        onChanged();
                    }
                } else {
                    // With a nested builder attached, an empty one is disposed so the other
                    // message's list can be adopted directly, while a non-empty one receives every
                    // incoming entry.
                    if (!item.items.isEmpty()) {
                        if (itemsBuilder.isEmpty()) {
                            itemsBuilder.dispose();
                            itemsBuilder = null;
                            items = item.items;
                            bitField0 = bitField0 & ~0x00000001;
                            itemsBuilder = null;
                        } else {
                            itemsBuilder.addAllMessages(item.items);
                        }
                    }
                }
                
                mergeUnknownFields(item.unknownFields);
                onChanged();
                
                return this;
            }
            
            /**
             * Merges unknown fields through the superclass and returns this builder type for
             * chaining.
             */
            @Override
            public final ItemListBuilder mergeUnknownFields(UnknownFieldSet fields)
            {
                super.mergeUnknownFields(fields);
                return this;
            }
                        
            /**
             * Throws UninitializedMessageException when the result is not initialized, which
             * cannot happen for a freshly built ItemList since it has no required fields.
             */
            @Override
            public FaceBeautyProto.ItemList build()
            {
                FaceBeautyProto.ItemList result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }
            
            /**
             * A privately owned list is frozen as unmodifiable and bit 0x1 cleared, so the message
             * and the builder share the frozen list and the builder's next change copies it; later
             * builder edits therefore never reach the built message. With a nested builder, that
             * builder produces the list instead.
             */
            @Override
            public FaceBeautyProto.ItemList buildPartial()
            {
                FaceBeautyProto.ItemList result = new FaceBeautyProto.ItemList(this);
                if (itemsBuilder == null) {
                    if ((bitField0 & 0x00000001) != 0) {
                        items = Collections.unmodifiableList(items);
                        bitField0 = bitField0 & ~0x00000001;
                    }
                    result.items = items;
                } else {
                    result.items = itemsBuilder.build();
                }
                
                int from = bitField0;
                // Marks the builder as built, so the superclass reports the next change to any
                // parent again.
                onBuilt(); 
                
                return result;
            }
        }
      
        
        /**
         * Constructor used for DEFAULT_INSTANCE; items starts as the shared immutable empty list.
         */
        public ItemList()
        {
            items = Collections.emptyList();
        }

        /**
         * Builder-path constructor; it leaves items unassigned, and buildPartial sets it right
         * after construction.
         */
        private ItemList(GeneratedMessageV3.Builder builder)
        {
            super(builder);
        }
    }

    /**
     * Message with three strings and a FaceRect, each tracked by a presence bit in bitField0 (0x1
     * imageId, 0x2 imageUri, 0x4 faceRect, 0x8 beautyUri); only present fields are written, sized,
     * hashed or compared by value.
     */
    public static final class ImageItem extends GeneratedMessageV3 implements MessageOrBuilder
    {
        public static final ImageItem DEFAULT_INSTANCE = new ImageItem();
        public int bitField0;
        public byte memoizedIsInitialized = -1;
        /**
         * String fields are typed Object so they can hold a String or a UTF-8 ByteString; getters
         * decode a ByteString once and store the String back, and volatile makes the stored form
         * visible to other threads.
         */
        private volatile Object imageId;
        private volatile Object imageUri;
        /**
         * Null when never assigned; getFaceRect then returns FaceRect.DEFAULT_INSTANCE.
         */
        public FaceBeautyProto.FaceRect faceRect;
        private volatile Object beautyUri;

        /**
         * Presence is compared first and values only for fields both sides have, so two items that
         * both lack a field are equal on it whatever it stores; unknown fields must match as well.
         */
        @Override
        public boolean equals(Object obj)
        {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof ImageItem)) {
                return super.equals(obj);
            }
            
            ImageItem anotherItem = (ImageItem)obj;
            boolean equal = true;
            equal = equal && hasImageId() == anotherItem.hasImageId();
            if (hasImageId()) {
                equal = equal && getImageId().equals(anotherItem.getImageId());
            }
            equal = equal && hasImageUri() == anotherItem.hasImageUri();
            if (hasImageUri()) {
                equal = equal && getImageUri().equals(anotherItem.getImageUri());
            }
            equal = equal && hasFaceRect() == anotherItem.hasFaceRect();            
            if (hasFaceRect()) {
                equal = equal && getFaceRect().equals(anotherItem.getFaceRect());            
            }
            equal = equal && hasBeautyUri() == anotherItem.hasBeautyUri();
            if (hasBeautyUri()) {
                equal = equal && getBeautyUri().equals(anotherItem.getBeautyUri());
            }
            equal = equal && unknownFields.equals(anotherItem.unknownFields);
            return equal;
        }

        /**
         * Binds the shared ImageItem accessor table on first use; reflective field access goes
         * through it.
         */
        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
            imageItemFieldAccessorTable.ensureFieldAccessorsInitialized(
                ImageItem.class, ImageItemBuilder.class);
            return imageItemFieldAccessorTable;
        }

        @Override
        public FaceBeautyProto.ImageItem getDefaultInstanceForType()
        {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * Counts only fields whose presence bit is set, so an assigned empty string still costs
         * its tag and a zero length, 2 bytes, while an unassigned one costs nothing. The face rect
         * costs tag, length varint and the nested size.
         */
        @Override
        public int getSerializedSize()
        {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if ((bitField0 & 0x00000001) != 0) {
                size += GeneratedMessageV3.computeStringSize(IMAGE_ITEM_IMAGE_ID_FIELD_NUMBER, imageId);
            }
            if ((bitField0 & 0x00000002) != 0) {
                size += GeneratedMessageV3.computeStringSize(IMAGE_ITEM_IMAGE_URI_FIELD_NUMBER, imageUri);
            }
            if ((bitField0 & 0x00000004) != 0) {
                size += CodedOutputStream.computeMessageSize(IMAGE_ITEM_FACE_RECT_FIELD_NUMBER, getFaceRect());
            }
            if ((bitField0 & 0x00000008) != 0) {
                size += GeneratedMessageV3.computeStringSize(IMAGE_ITEM_BEAUTY_URI_FIELD_NUMBER, beautyUri);
            }

            size += unknownFields.getSerializedSize();
 
            memoizedSize = size;
            return size;
        }        

        @Override
        public Parser<ImageItem> getParserForType()
        {
            return PARSER;
        }
        
        /**
         * Same pattern as ItemList.PARSER: the partial item is attached to every thrown exception,
         * and success returns buildPartial.
         */
        public static final Parser<ImageItem> PARSER = new AbstractParser<>()
        {
            @Override
            public ImageItem parsePartialFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
            {
                ImageItemBuilder itemBuilder = newBuilder();
                try {
                    itemBuilder.mergeFromStream(data, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(itemBuilder.buildPartial());
                    throw e;
                } catch (UninitializedMessageException e) {
                    InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                    exception.setUnfinishedMessage(itemBuilder.buildPartial());
                    throw exception;
                } catch (IOException e) {
                    InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                    exception.setUnfinishedMessage(itemBuilder.buildPartial());
                    throw exception;
                }
                return itemBuilder.buildPartial();
            }
        };
            
        /**
         * Emits present fields in field-number order 1 to 4, then unknown fields;
         * GeneratedMessageV3.writeString accepts either String or ByteString storage.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException
        {
            if ((bitField0 & 0x00000001) != 0) {
                writeString(output, IMAGE_ITEM_IMAGE_ID_FIELD_NUMBER, imageId);
            }
            if ((bitField0 & 0x00000002) != 0) {
                writeString(output, IMAGE_ITEM_IMAGE_URI_FIELD_NUMBER, imageUri);
            }
            if ((bitField0 & 0x00000004) != 0) {
                output.writeMessage(IMAGE_ITEM_FACE_RECT_FIELD_NUMBER, getFaceRect());
            }
            if ((bitField0 & 0x00000008) != 0) {
                writeString(output, IMAGE_ITEM_BEAUTY_URI_FIELD_NUMBER, beautyUri);
            }
            unknownFields.writeTo(output);
        }


        /**
         * Each present field mixes in as (hash * 37 + fieldNumber) * 53 + valueHash, so which
         * fields are present changes the result even for equal values; memoized with 0 meaning not
         * computed.
         */
        @Override
        public int hashCode()
        {
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            
            hash = FaceBeautyProto.imageItemDescriptor.hashCode() + 779;
            if (hasImageId()) {
                hash = (hash * 37 + IMAGE_ITEM_IMAGE_ID_FIELD_NUMBER) * 53;
                hash += getImageId().hashCode();
            }
            if (hasImageUri()) {
                hash = (hash * 37 + IMAGE_ITEM_IMAGE_URI_FIELD_NUMBER) * 53;
                hash += getImageUri().hashCode();
            }
            if (hasFaceRect()) {
                hash = (hash * 37 + IMAGE_ITEM_FACE_RECT_FIELD_NUMBER) * 53;
                hash += getFaceRect().hashCode();
            }
            if (hasBeautyUri()) {
                hash = (hash * 37 + IMAGE_ITEM_BEAUTY_URI_FIELD_NUMBER) * 53;
                hash += getBeautyUri().hashCode();
            }
            hash = hash * 29 + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }
        
        public boolean hasImageId()
        {
            return (bitField0 & 0x00000001) != 0;
        }
        
        /**
         * A ByteString value is decoded as UTF-8 and written back into the field, so later calls
         * return the String directly.
         */
        public String getImageId() {
            Object ref = imageId;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                imageId = s;
                return s;
            }
        }
        
        public boolean hasImageUri()
        {
            return (bitField0 & 0x00000002) != 0;
        }
        
        /**
         * Same lazy decode-and-store as getImageId, applied to imageUri.
         */
        public String getImageUri() {
            Object ref = imageUri;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                imageUri = s;
                return s;
            }
        }
        
        public boolean hasFaceRect()
        {
            return (bitField0 & 0x00000004) != 0;
        }
        
        /**
         * Returns the default instance, all edges 0.0, instead of null, so use hasFaceRect to tell
         * an absent rect from a zero one.
         */
        public FaceBeautyProto.FaceRect getFaceRect() {
            FaceRect item = faceRect;
            if (item == null) {
                item = FaceRect.DEFAULT_INSTANCE;
            }
            return item;
        }
        
        public boolean hasBeautyUri()
        {
            return (bitField0 & 0x00000008) != 0;
        }
        
        /**
         * Same lazy decode-and-store as getImageId, applied to beautyUri.
         */
        public String getBeautyUri() {
            Object ref = beautyUri;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                beautyUri = s;
                return s;
            }
        }        

        public static ImageItemBuilder newBuilder()
        {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Message.Builder newBuilderForType()
        {
            return newBuilder();
        }
        
        /**
         * Non-default instances are merged field by field, which copies the stored String or
         * ByteString references and the presence bits.
         */
        @Override
        public ImageItem.ImageItemBuilder toBuilder()
        {
            ImageItem.ImageItemBuilder builder;
            if (this == DEFAULT_INSTANCE) {
                builder = new ImageItemBuilder();
            } else {
                builder = new ImageItemBuilder();            
                builder.mergeFromMessage(this);
            }
            return builder;
        }

        @Override
        public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
        {
            return new ImageItemBuilder(parent);
        }
        
        /**
         * No required fields, so an uncomputed cache is set to 1 and true is returned.
         */
        @Override
        public final boolean isInitialized()
        {
            byte initialized = memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }
        
        /**
         * Mutable builder for ImageItem. The face rect is held in faceRect until
         * getFaceRectFieldBuilder runs and in faceRectBuilder afterwards; presence bits in
         * bitField0 use the same masks as ImageItem.
         */
        public static final class ImageItemBuilder extends GeneratedMessageV3.Builder<ImageItemBuilder> implements MessageOrBuilder
        {
            public int bitField0;
            public Object imageId;
            public Object imageUri;
            private FaceRect faceRect;
            public SingleFieldBuilderV3<FaceRect, FaceRect.FaceRectBuilder, ?> faceRectBuilder;
            public Object beautyUri;            
             
            public ImageItemBuilder()
            {
                super(null);

                imageId = "";
                imageUri = "";
                beautyUri = "";
            }
            
            private ImageItemBuilder(GeneratedMessageV3.BuilderParent parent)
            {
                super(parent);
                imageId = "";
                imageUri = "";
                beautyUri = "";                                
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType()
            {
                return imageItemDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
            {
                imageItemFieldAccessorTable.ensureFieldAccessorsInitialized(
                    ImageItem.class, ImageItemBuilder.class);
                return imageItemFieldAccessorTable;
            }
           
            /**
             * Clears unknown fields, every presence bit and every value, and disposes any nested
             * face-rect builder, which detaches it from this builder before the reference is
             * dropped.
             */
            public ImageItemBuilder clearBuilder()
            {
                super.clear();
                bitField0 = 0;
                imageId = "";
                imageUri = "";
                faceRect = null;
                if (faceRectBuilder != null) {
                    this.faceRectBuilder.dispose();
                    faceRectBuilder = null;
                }                
                beautyUri = "";                                
                
                return this;
            }
             
            @Override
            public ImageItemBuilder clone()
            {
                return (ImageItemBuilder)super.clone();
            }

            @Override
            public ImageItemBuilder clearField(Descriptors.FieldDescriptor fieldDescriptor)
            {
                super.clearField(fieldDescriptor);
                return this;
            }
            
            @Override
            public ImageItemBuilder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj)
            {
                super.setField(fieldDescriptor, obj);
                return this;
            }
            
            @Override
            public ImageItemBuilder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj)
            {
                super.addRepeatedField(fieldDescriptor, obj);
                return this;
            }

            @Override
            public ImageItemBuilder setUnknownFields(UnknownFieldSet unknownFields)
            {
                super.setUnknownFields(unknownFields);
                onChanged();
                return this;
            }
            
            @Override
            public ImageItemBuilder mergeFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry)
                throws IOException
            {
                mergeFromStream(data, extensionRegistry);
                return this;
            }
            
            /**
             * Another ImageItem takes the direct field merge below; any other message goes through
             * the reflective merge of the superclass.
             */
            @Override
            public ImageItemBuilder mergeFrom(Message message)
            {
                if (message instanceof ImageItem) {
                    mergeFromMessage((ImageItem)message);
                } else {
                    super.mergeFrom(message);
                }
                return this;
            }

            @Override
            public ImageItemBuilder clear()
            {
                return clearBuilder();
            }

            @Override
            public FaceBeautyProto.ImageItem getDefaultInstanceForType() {
                return ImageItem.DEFAULT_INSTANCE;
            }
            
            @Override
            public final boolean isInitialized()
            {
                return true;
            }
            
            /**
             * A later occurrence of a string field overwrites the earlier value, while a repeated
             * face_rect record is merged into the existing rect through the nested builder.
             */
            public ImageItemBuilder mergeFromStream(CodedInputStream data, ExtensionRegistryLite extensionRegistry)
                throws IOException
            {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = data.readTag();
                        // wire tag = field number << 3 | wire type
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            
                            // Tags follow field << 3 | 2: 10, 18, 26 and 34 for fields 1 to 4.
                            // readStringRequireUtf8 rejects invalid UTF-8 with
                            // InvalidProtocolBufferException.
                            case 10:
                                imageId = data.readStringRequireUtf8();
                                bitField0 |= 0x00000001;
                                break;
                                
                            case 18:
                                imageUri = data.readStringRequireUtf8();
                                bitField0 |= 0x00000002;
                                break;                            
                            
                            case 26:
                                // Reading into the nested builder merges with the current rect
                                // rather than replacing it, and moves the rect into
                                // faceRectBuilder from then on.
                                data.readMessage(getFaceRectFieldBuilder().getBuilder(), extensionRegistry);
                                bitField0 |= 0x00000004;
                                break;
                                
                            case 34:
                                beautyUri = data.readStringRequireUtf8();
                                bitField0 |= 0x00000008;
                                break; 
                                
                            default:
                                // Unrecognized tags are kept as unknown fields; a false return
                                // from parseUnknownField ends the loop.
                                done = !parseUnknownField(data, extensionRegistry, tag); 
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Surfaces a wrapped IOException directly, as in
                    // ItemListBuilder.mergeFromStream.
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                return this;
            }

            /**
             * Creates the nested builder on first use, seeded with the current rect or the default
             * instance, then nulls faceRect so the nested builder is the only store; isClean
             * passes this builder's clean state so change reports start out correct.
             */
            public final SingleFieldBuilderV3<FaceRect, FaceRect.FaceRectBuilder, ?> getFaceRectFieldBuilder()
            {
                SingleFieldBuilderV3<FaceRect, FaceRect.FaceRectBuilder, ?> fieldHolder = faceRectBuilder;
                if (fieldHolder == null) {
                    FaceRect item;
                    if (fieldHolder == null) {
                        item = faceRect;
                        if (item == null) {
                            item = FaceRect.DEFAULT_INSTANCE;
                        }
                    } else {
                        item = fieldHolder.getMessage();
                    }
                    faceRectBuilder = new SingleFieldBuilderV3<>(item, getParentForChildren(), isClean());
                    faceRect = null;
                }
                
                return faceRectBuilder;
            }            
            
            /**
             * Rejects null with NullPointerException before changing anything; the field is marked
             * present even when the new value equals the default.
             */
            public ImageItemBuilder setImageId(String s)
            {
                Objects.requireNonNull(s);
                imageId = s;
                bitField0 |= 0x00000001;
                onChanged();
                return this;
            }

            /**
             * Same contract as setImageId for beautyUri, bit 0x8.
             */
            public ImageItemBuilder setBeautyUri(String s)
            {
                Objects.requireNonNull(s);
                beautyUri = s;
                bitField0 |= 0x00000008;
                onChanged();
                return this;
            }

            /**
             * Reads whichever store is active and returns the default instance when neither holds
             * a rect.
             */
            public FaceRect getFaceRect()
            {
                if (faceRectBuilder != null) {
                    return faceRectBuilder.getMessage();
                }
                return faceRect == null ? FaceRect.DEFAULT_INSTANCE : faceRect;
            }

            /**
             * Same contract as setImageId for imageUri, bit 0x2.
             */
            public ImageItemBuilder setImageUri(String s)
            {
                Objects.requireNonNull(s);
                imageUri = s;
                bitField0 |= 0x00000002;
                onChanged();
                return this;
            }
            
            /**
             * Replaces rather than merges; null is rejected in both branches before any state
             * changes, and the rect is marked present afterwards.
             */
            public ImageItemBuilder setFaceRect(FaceRect item)
            {
                if (faceRectBuilder == null) {
                    Objects.requireNonNull(item);
                    faceRect = item;                    
                } else {
                    Objects.requireNonNull(item);
                    faceRectBuilder.setMessage(item);
                }
                bitField0 |= 0x00000004;                
                onChanged();
                return this;
            }
            
            /**
             * Present strings of the other item overwrite this builder's values and absent ones
             * leave them alone; unknown fields are merged at the end. Merging the default instance
             * does nothing.
             */
            public ImageItemBuilder mergeFromMessage(ImageItem anotherItem)
            {
                if (anotherItem == ImageItem.DEFAULT_INSTANCE) {
                    return this;
                }

                if (anotherItem.hasImageId()) {
                    imageId = anotherItem.imageId;
                    bitField0 |= 0x00000001;
                    onChanged();
                }

                if (anotherItem.hasImageUri()) {
                    imageUri = anotherItem.imageUri;
                    bitField0 |= 0x00000002;
                    onChanged();
                }

                if (anotherItem.hasFaceRect()) {
                    FaceRect item = anotherItem.getFaceRect();
                    if (faceRectBuilder == null) {
                        // An assigned, non-default rect is merged through the nested builder,
                        // where only non-zero incoming edges overwrite: existing left 0.1 and
                        // right 0.5 merged with incoming right 0.6 and top 0.2 gives left 0.1,
                        // right 0.6, top 0.2. Otherwise the incoming rect is stored as is.
                        if ((bitField0 & 0x00000004) != 0 && faceRect != null && faceRect != FaceRect.DEFAULT_INSTANCE) {
                            bitField0 |= 0x00000004;
                            onChanged();
                            getFaceRectFieldBuilder().getBuilder().mergeFromMessage(item);
                        } else {
                            faceRect = item;
                        }
                    } else {
                        // With a nested builder already active, merging is left to it.
                        faceRectBuilder.mergeFrom(item);
                    }
                    bitField0 |= 0x00000004;
                    onChanged();
                }

                if (anotherItem.hasBeautyUri()) {
                    beautyUri = anotherItem.beautyUri;
                    bitField0 |= 0x00000008;
                    onChanged();
                }
                mergeUnknownFields(anotherItem.unknownFields);
                onChanged();
                
                return this;
            }
            
            @Override
            public final ImageItemBuilder mergeUnknownFields(UnknownFieldSet fields)
            {
                super.mergeUnknownFields(fields);
                return this;
            }
                        
            @Override
            public FaceBeautyProto.ImageItem build()
            {
                FaceBeautyProto.ImageItem result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }
            
            /**
             * Copies only fields whose presence bit is set and mirrors those bits into the result;
             * unset fields keep the defaults from the result's constructor. With a nested
             * face-rect builder, its build() result is used.
             */
            @Override
            public FaceBeautyProto.ImageItem buildPartial()
            {
                FaceBeautyProto.ImageItem result = new FaceBeautyProto.ImageItem(this);
                
                int from = bitField0;
                if (from != 0) {
                    int to = 0;
                    if ((from & 0x00000001) != 0) {
                        result.imageId = imageId;
                        to |= 0x00000001;
                    }
                    if ((from & 0x00000002) != 0) {
                        result.imageUri = imageUri;
                        to |= 0x00000002;
                    }
                    if ((from & 0x00000004) != 0) {
                        result.faceRect = faceRectBuilder == null ? faceRect : faceRectBuilder.build();
                        to |= 0x00000004;                    
                    }
                    if ((from & 0x00000008) != 0) {
                        result.beautyUri = beautyUri;
                        to |= 0x00000008;                    
                    }
                    result.bitField0 |= to;
                }
                onBuilt(); 
                
                return result;
            }
        }
        
        /**
         * Constructor used for DEFAULT_INSTANCE, with no presence bits set.
         */
        public ImageItem()
        {
            imageId = "";
            imageUri = "";
            beautyUri = "";            
        }

        /**
         * Builder-path constructor; buildPartial then overwrites the fields marked present.
         */
        private ImageItem(GeneratedMessageV3.Builder builder)
        {
            super(builder);

            imageId = "";
            imageUri = "";
            beautyUri = "";            
        }
    }

    /**
     * Four float edges with no presence bits: an edge counts as set when its raw bits are
     * non-zero, so 0.0 is never written while -0.0 is.
     */
    public static final class FaceRect extends GeneratedMessageV3 implements MessageOrBuilder
    {
        public static final FaceRect DEFAULT_INSTANCE = new FaceRect();
        public byte memoizedIsInitialized = -1;
        /**
         * Written directly by FaceRectBuilder.buildPartial for each edge the builder assigned; the
         * rest stay 0.0.
         */
        public float left = 0.0F;
        public float right = 0.0F;
        public float top = 0.0F;
        public float bottom = 0.0F;

        /**
         * Compares with floatToIntBits, so NaN equals NaN and 0.0 differs from -0.0, unlike the ==
         * operator.
         */
        @Override
        public boolean equals(final Object obj)
        {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof FaceRect)) {
                return super.equals(obj);
            }
            FaceRect anotherRect = (FaceRect)obj;
            boolean equal = true;
            equal = equal && Float.floatToIntBits(left) == Float.floatToIntBits(anotherRect.left);
            equal = equal && Float.floatToIntBits(right) == Float.floatToIntBits(anotherRect.right);
            equal = equal && Float.floatToIntBits(top) == Float.floatToIntBits(anotherRect.top);
            equal = equal && Float.floatToIntBits(bottom) == Float.floatToIntBits(anotherRect.bottom);            
            equal = equal && unknownFields.equals(anotherRect.unknownFields);
            return equal;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
            faceRectFieldAccessorTable.ensureFieldAccessorsInitialized(
                FaceRect.class, FaceRectBuilder.class);
            return faceRectFieldAccessorTable;
        }

        @Override
        public FaceBeautyProto.FaceRect getDefaultInstanceForType()
        {
            return DEFAULT_INSTANCE;
        }
        
        /**
         * Each non-zero edge costs 5 bytes: a 1-byte tag plus a 4-byte fixed float. A rect with
         * left and right set, top and bottom 0.0 and no unknown fields sizes to 10.
         */
        @Override
        public int getSerializedSize()
        {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (Float.floatToRawIntBits(left) != 0) {
                size += CodedOutputStream.computeFloatSize(FACE_RECT_LEFT_FIELD_NUMBER, left);
            }
            if (Float.floatToRawIntBits(right) != 0) {
                size += CodedOutputStream.computeFloatSize(FACE_RECT_RIGHT_FIELD_NUMBER, right);
            }
            if (Float.floatToRawIntBits(top) != 0) {
                size += CodedOutputStream.computeFloatSize(FACE_RECT_TOP_FIELD_NUMBER, top);
            }
            if (Float.floatToRawIntBits(bottom) != 0) {
                size += CodedOutputStream.computeFloatSize(FACE_RECT_BOTTOM_FIELD_NUMBER, bottom);            
            }
            
            size += unknownFields.getSerializedSize();
 
            memoizedSize = size;
            return size;
        }
        

        @Override
        public Parser<FaceRect> getParserForType()
        {
            return PARSER;
        }
        
        /**
         * Same pattern as ItemList.PARSER, attaching the partial rect to every thrown exception.
         */
        public static final Parser<FaceRect> PARSER = new AbstractParser<>()
        {
            @Override
            public FaceRect parsePartialFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException
            {
                FaceRectBuilder faceRectBuilder = newBuilder();
                try {
                    faceRectBuilder.mergeFromStream(data, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    e.setUnfinishedMessage(faceRectBuilder.buildPartial());
                    throw e;
                } catch (UninitializedMessageException e) {
                    InvalidProtocolBufferException exception = e.asInvalidProtocolBufferException();
                    exception.setUnfinishedMessage(faceRectBuilder.buildPartial());
                    throw exception;
                } catch (IOException e) {
                    InvalidProtocolBufferException exception = new InvalidProtocolBufferException(e);
                    exception.setUnfinishedMessage(faceRectBuilder.buildPartial());
                    throw exception;
                }
                return faceRectBuilder.buildPartial();
            }
        };
            
        /**
         * Skips edges whose raw bits are zero, matching getSerializedSize so the written byte
         * count equals the computed size.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException
        {
            if (Float.floatToRawIntBits(left) != 0) {
                output.writeFloat(FACE_RECT_LEFT_FIELD_NUMBER, left);
            }
            if (Float.floatToRawIntBits(right) != 0) {
                output.writeFloat(FACE_RECT_RIGHT_FIELD_NUMBER, right);
            }
            if (Float.floatToRawIntBits(top) != 0) {
                output.writeFloat(FACE_RECT_TOP_FIELD_NUMBER, top);
            }
            if (Float.floatToRawIntBits(bottom) != 0) {
                output.writeFloat(FACE_RECT_BOTTOM_FIELD_NUMBER, bottom);            
            }
            unknownFields.writeTo(output);
        }


        /**
         * All four edges are mixed in unconditionally, since no presence is tracked;
         * floatToIntBits keeps the hash consistent with equals for NaN and signed zero.
         */
        @Override
        public int hashCode()
        {
            int hash = memoizedHashCode;
            if (hash != 0) {
                return hash;
            }
            
            hash = FaceBeautyProto.faceRectDescriptor.hashCode() + 779;
            hash = (hash * 37 + FACE_RECT_LEFT_FIELD_NUMBER) * 53;
            hash += Float.floatToIntBits(left);
            hash = (hash * 37 + FACE_RECT_RIGHT_FIELD_NUMBER) * 53;
            hash += Float.floatToIntBits(right);
            hash = (hash * 37 + FACE_RECT_TOP_FIELD_NUMBER) * 53;
            hash += Float.floatToIntBits(top);
            hash = (hash * 37 + FACE_RECT_BOTTOM_FIELD_NUMBER) * 53;
            hash += Float.floatToIntBits(bottom);            
            hash = hash * 29 + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }
        
        public static FaceRectBuilder newBuilder()
        {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public Message.Builder newBuilderForType()
        {
            return newBuilder();
        }
        
        @Override
        public FaceRect.FaceRectBuilder toBuilder()
        {
            FaceRect.FaceRectBuilder builder;
            if (this == DEFAULT_INSTANCE) {
                builder = new FaceRectBuilder();
            } else {
                builder = new FaceRectBuilder();            
                builder.mergeFromMessage(this);
            }
            return builder;
        }

        @Override
        public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
        {
            return new FaceRectBuilder(parent);
        }
        
        @Override
        public final boolean isInitialized()
        {
            byte initialized = memoizedIsInitialized;
            if (initialized == 1) {
                return true;
            }
            if (initialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }
        
        /**
         * Builder for FaceRect; bitField0 records which edges were assigned (0x1 left, 0x2 right,
         * 0x4 top, 0x8 bottom), and only those are copied by buildPartial.
         */
        public static final class FaceRectBuilder extends GeneratedMessageV3.Builder<FaceRectBuilder> implements MessageOrBuilder
        {
            public int bitField0;
            public float left;
            public float right;
            public float top;
            public float bottom;
             
            public FaceRectBuilder()
            {
                super(null);
            }

            /**
             * Marks left as assigned even for 0.0, so buildPartial copies it; the other setters
             * follow the same rule with their own bits.
             */
            public FaceRectBuilder setLeft(float value)
            {
                left = value;
                bitField0 |= 0x00000001;
                onChanged();
                return this;
            }

            public FaceRectBuilder setRight(float value)
            {
                right = value;
                bitField0 |= 0x00000002;
                onChanged();
                return this;
            }

            public FaceRectBuilder setTop(float value)
            {
                top = value;
                bitField0 |= 0x00000004;
                onChanged();
                return this;
            }

            public FaceRectBuilder setBottom(float value)
            {
                bottom = value;
                bitField0 |= 0x00000008;
                onChanged();
                return this;
            }
            
            private FaceRectBuilder(GeneratedMessageV3.BuilderParent parent)
            {
                super(parent);
            }
            
            @Override
            public Descriptors.Descriptor getDescriptorForType()
            {
                return faceRectDescriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
            {
                faceRectFieldAccessorTable.ensureFieldAccessorsInitialized(
                    FaceRect.class, FaceRectBuilder.class);
                return faceRectFieldAccessorTable;
            }
           
            /**
             * Resets unknown fields, every assigned bit and all four edges to 0.0.
             */
            public FaceRectBuilder clearBuilder()
            {
                super.clear();
                bitField0 = 0;
                left = 0.0F;
                right = 0.0F;                
                top = 0.0F;
                bottom = 0.0F;                
                
                return this;
            }
             
            @Override
            public FaceRectBuilder clone()
            {
                return (FaceRectBuilder)super.clone();
            }

            @Override
            public FaceRectBuilder clearField(Descriptors.FieldDescriptor fieldDescriptor)
            {
                super.clearField(fieldDescriptor);
                return this;
            }
            
            @Override
            public FaceRectBuilder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj)
            {
                super.setField(fieldDescriptor, obj);
                return this;
            }
            
            @Override
            public FaceRectBuilder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj)
            {
                super.addRepeatedField(fieldDescriptor, obj);
                return this;
            }

            @Override
            public FaceRectBuilder setUnknownFields(UnknownFieldSet unknownFields)
            {
                super.setUnknownFields(unknownFields);
                onChanged();
                return this;
            }
            
            @Override
            public FaceRectBuilder mergeFrom(CodedInputStream data, ExtensionRegistryLite extensionRegistry)
                throws IOException
            {
                mergeFromStream(data, extensionRegistry);
                return this;
            }
            
            @Override
            public FaceRectBuilder mergeFrom(Message message)
            {
                if (message instanceof FaceRect) {
                    mergeFromMessage((FaceRect)message);
                } else {
                    super.mergeFrom(message);
                }
                return this;
            }

            @Override
            public FaceRectBuilder clear()
            {
                return clearBuilder();
            }

            @Override
            public FaceBeautyProto.FaceRect getDefaultInstanceForType() {
                return FaceRect.DEFAULT_INSTANCE;
            }
            
            @Override
            public final boolean isInitialized()
            {
                return true;
            }
            
            /**
             * A repeated tag overwrites the earlier value of that edge; anything else is kept as
             * unknown fields.
             */
            public FaceRectBuilder mergeFromStream(CodedInputStream data, ExtensionRegistryLite extensionRegistry)
                throws IOException
            {
                Objects.requireNonNull(extensionRegistry);
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = data.readTag();
                        // wire tag = field number << 3 | wire type
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            
                            // Float tags use wire type 5, 32-bit fixed: 1 << 3 | 5 = 13, then 21,
                            // 29 and 37 for fields 2 to 4.
                            case 13:
                                this.left = data.readFloat();
                                bitField0 |= 0x00000001;
                                break;
                                
                            case 21:
                                this.right = data.readFloat();
                                bitField0 |= 0x00000002;
                                break;
                               
                            case 29:
                                this.top = data.readFloat();
                                bitField0 |= 0x00000004;
                                break;                            
                            
                            case 37:
                                this.bottom = data.readFloat();
                                bitField0 |= 0x00000008;
                                break;
                                
                            default:
                                done = !parseUnknownField(data, extensionRegistry, tag); 
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                }
                
                return this;
            }

            /**
             * Copies only edges that compare non-zero with !=, so an incoming 0.0 or -0.0 leaves
             * this builder's edge unchanged, while NaN is copied because NaN != 0 holds.
             */
            public FaceRectBuilder mergeFromMessage(FaceRect anotherItem)
            {
                if (anotherItem == FaceRect.DEFAULT_INSTANCE) {
                    return this;
                }

                if (anotherItem.left != 0) {
                    left = anotherItem.left;
                    bitField0 |= 0x00000001;
                    onChanged();
                }
                if (anotherItem.right != 0) {
                    right = anotherItem.right;
                    bitField0 |= 0x00000002;
                    onChanged();
                }                
                if (anotherItem.top != 0) {
                    top = anotherItem.top;
                    bitField0 |= 0x00000004;
                    onChanged();
                }                
                if (anotherItem.bottom != 0) {
                    bottom = anotherItem.bottom;
                    bitField0 |= 0x00000008;
                    onChanged();
                }                
  
                mergeUnknownFields(anotherItem.unknownFields);
                onChanged();
                
                return this;
            }
            
            @Override
            public final FaceRectBuilder mergeUnknownFields(UnknownFieldSet fields)
            {
                super.mergeUnknownFields(fields);
                return this;
            }
                        
            @Override
            public FaceBeautyProto.FaceRect build()
            {
                FaceBeautyProto.FaceRect result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }
            
            /**
             * The result starts with every edge at 0.0 and only assigned edges are copied over;
             * the rect itself keeps no assigned bits.
             */
            @Override
            public FaceBeautyProto.FaceRect buildPartial()
            {
                FaceBeautyProto.FaceRect result = new FaceBeautyProto.FaceRect(this);                
                int from = bitField0;
                if (from != 0) {
                    if ((from & 0x00000001) != 0) {
                        result.left = left;
                    }
                    if ((from & 0x00000002) != 0) {
                        result.right = right;
                    }
                    if ((from & 0x00000004) != 0) {
                        result.top = top;
                    }
                    if ((from & 0x00000008) != 0) {
                        result.bottom = bottom;
                    }
                }
 
                onBuilt(); 
                
                return result;
            }
        }
        
        /**
         * Constructor used for DEFAULT_INSTANCE; all edges stay 0.0.
         */
        public FaceRect()
        {
        }

        private FaceRect(GeneratedMessageV3.Builder builder)
        {
            super(builder);
        }
    }

    /**
     * Field numbers used in wire tags, hashes and sizes; they must agree with the embedded
     * descriptor and with the literal tags in each mergeFromStream switch, so field 3 of ImageItem
     * pairs with tag 26.
     */
    private static final int ITEM_LIST_ITEMS_FIELD_NUMBER = 1;
    
    private static final int IMAGE_ITEM_IMAGE_ID_FIELD_NUMBER = 1;
    private static final int IMAGE_ITEM_IMAGE_URI_FIELD_NUMBER = 2;
    private static final int IMAGE_ITEM_FACE_RECT_FIELD_NUMBER = 3;
    private static final int IMAGE_ITEM_BEAUTY_URI_FIELD_NUMBER = 4;

    private static final int FACE_RECT_LEFT_FIELD_NUMBER = 1;
    private static final int FACE_RECT_RIGHT_FIELD_NUMBER = 2;
    private static final int FACE_RECT_TOP_FIELD_NUMBER = 3;
    private static final int FACE_RECT_BOTTOM_FIELD_NUMBER = 4;    
    
    /**
     * Positions of the three message types in the descriptor's message list;
     * getMessageTypes().get(i) relies on this order.
     */
    private static final int FACE_BEAUTY_PROTO_ITEM_LIST_INDEX = 0;
    private static final int FACE_BEAUTY_PROTO_IMAGE_ITEM_INDEX = 1;
    private static final int FACE_BEAUTY_PROTO_FACE_RECT_INDEX = 2;
    
    /**
     * Assigned inside the initializer of itemListDescriptor; the descriptors below read it, so
     * they must stay after that initializer because static initializers run top to bottom.
     */
    public static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Builds the file descriptor from the embedded serialized descriptor with an empty dependency
     * array, then selects the ItemList type by index.
     */
    public static final Descriptors.Descriptor itemListDescriptor = (fileDescriptor = Descriptors.FileDescriptor
            .internalBuildGeneratedFileFrom(new String[] { "\012\021face_beauty.proto\022\012app.config\0420\012\010ItemList\022$\012\005items\030\001 \003(\0132\025.app.config.ImageItem\042m\012\011ImageItem\022\020\012\010image_id\030\001 \001(\011\022\021\012\011image_uri\030\002 \001(\011\022'\012\011face_rect\030\003 \001(\0132\024.app.config.FaceRect\022\022\012\012beauty_uri\030\004 \001(\011\042D\012\010FaceRect\022\014\012\004left\030\001 \001(\002\022\015\012\005right\030\002 \001(\002\022\013\012\003top\030\003 \001(\002\022\016\012\006bottom\030\004 \001(\002" }, new Descriptors.FileDescriptor[0]))
            .getMessageTypes()
            .get(FACE_BEAUTY_PROTO_ITEM_LIST_INDEX);
    /**
     * Accessor tables map camel-case field names to the generated accessor methods;
     * ensureFieldAccessorsInitialized resolves them by reflection on first use, so the names must
     * match those methods.
     */
    public static final GeneratedMessageV3.FieldAccessorTable itemListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            itemListDescriptor,
            new String[] { "Items" });
    
    /**
     * Reuses the file descriptor assigned above to select the ImageItem type.
     */
    public static final Descriptors.Descriptor imageItemDescriptor = fileDescriptor
            .getMessageTypes()
            .get(FACE_BEAUTY_PROTO_IMAGE_ITEM_INDEX);
    public static final GeneratedMessageV3.FieldAccessorTable imageItemFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
            imageItemDescriptor,
            new String[] { "ImageId", "ImageUri", "FaceRect", "BeautyUri", "ImageId", "ImageUri", "FaceRect", "BeautyUri", });
    
    /**
     * Reuses the file descriptor assigned above to select the FaceRect type.
     */
    public static final Descriptors.Descriptor faceRectDescriptor = fileDescriptor
            .getMessageTypes()
            .get(FACE_BEAUTY_PROTO_FACE_RECT_INDEX);
    public static final GeneratedMessageV3.FieldAccessorTable faceRectFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
        faceRectDescriptor,
            new String[] { "Left", "Right", "Top", "Bottom" });
    
}
