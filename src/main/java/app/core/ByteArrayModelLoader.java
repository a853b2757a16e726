/*
 * Plugs raw byte arrays into Glide as image models. A ByteArrayConverter fixes the target data
 * class and turns bytes into it, and the two nested factories supply converters for InputStream
 * and ByteBuffer. buildLoadData pairs a cache key with a ByteArrayFetcher, which hands the
 * converted data straight to Glide's callback.
 */
package app.core;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ByteArrayModelLoader<Data> implements ModelLoader<byte[], Data> {

    private final ByteArrayConverter<Data> dataFactory;

    /**
     * The key wraps the array object itself, so two arrays with equal contents still give
     * different keys, because Java arrays compare by reference.
     */
    @Override
    public final ModelLoader.LoadData buildLoadData(byte[] model, int width, int height, Options options) {
        return new ModelLoader.LoadData<>(new ObjectKey(model),
            new ByteArrayModelLoader.ByteArrayFetcher<>(model, this.dataFactory));
    }

    /**
     * Every byte[] is accepted, an empty one included; the model is never inspected.
     */
    @Override
    public final boolean handles(byte[] model) {
        return true;
    }

    public ByteArrayModelLoader(ByteArrayModelLoader.ByteArrayConverter<Data> dataFactory) {
        super();
        this.dataFactory = dataFactory;
    }

    /**
     * getDataClass must match the type that decode returns, because the fetcher reports it to
     * Glide as its data class.
     */
    public interface  ByteArrayConverter<Data> {
        
        Class<Data> getDataClass();

        Data decode(byte[] data);
    }

    public static final class ByteArrayStreamFactory implements Transformer<byte[], InputStream> {
        @Override
        public final ModelLoader<byte[], InputStream> convert(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayModelLoader<>(new ByteArrayModelLoader.ByteArrayConverter<InputStream>() {
                @Override
                public final Class<InputStream> getDataClass() {
                    return InputStream.class;
                }

                @Override
                public final InputStream decode(byte[] data) {
                    // The stream reads the given array directly rather than a copy, so later
                    // changes to the array show through.
                    return new ByteArrayInputStream(data);
                }
            });
        }


    }

    public static final class ByteArrayBufferFactory implements Transformer<byte[], ByteBuffer> {
        @Override
        public final ModelLoader<byte[], ByteBuffer> convert(MultiModelLoaderFactory multiFactory) {
            return new ByteArrayModelLoader<>(new ByteArrayModelLoader.ByteArrayConverter<ByteBuffer>() {
                @Override
                public final Class<ByteBuffer> getDataClass() {
                    return ByteBuffer.class;
                }

                @Override
                public final ByteBuffer decode(byte[] data) {
                    // wrap shares the array; the buffer starts at position 0 with its limit equal
                    // to the array length.
                    return ByteBuffer.wrap(data);
                }
            });
        }


    }

    static final class ByteArrayFetcher<Data> implements DataFetcher<Data> {
        private final byte[] bytes;
        private final ByteArrayModelLoader.ByteArrayConverter<Data> dataFactory;

        ByteArrayFetcher(byte[] bytes, ByteArrayModelLoader.ByteArrayConverter<Data> dataFactory) {
            super();
            this.bytes = bytes;
            this.dataFactory = dataFactory;
        }

        @Override
        public final void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
            callback.onDataReady(this.dataFactory.decode(this.bytes));
        }

        /**
         * Nothing is held open beyond the array, and loadData has finished before it returns, so
         * cleanup and cancel have no work to do.
         */
        @Override
        public final void cleanup() {
        }

        @Override
        public final void cancel() {
        }

        @Override
        public final Class<Data> getDataClass() {
            return this.dataFactory.getDataClass();
        }

        @Override
        public final DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }
}
