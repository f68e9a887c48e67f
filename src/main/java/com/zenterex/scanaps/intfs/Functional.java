package com.zenterex.scanaps.intfs;

import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.ExecutionException;

/**
 * Counterparts of java.util.function types whose methods may throw checked exceptions, so lambdas
 * doing I/O or blocking waits need no try/catch.
 */
public interface Functional {
    @FunctionalInterface
    interface BiFunctionException<T, P, K> {
        T apply(P arg1, K arg2) throws ExecutionException, InterruptedException, IOException;
    }

    @FunctionalInterface
    interface BiFunctionIOException<T, P, K> {
        /**
         * ClassNotFoundException is declared because cargarObjeto calls readObject, which throws
         * it.
         */
        T apply(P arg1, K arg2) throws IOException, ClassNotFoundException;
    }

    @FunctionalInterface
    interface TriFunctionException<T, P, K, U> {
        T apply(P arg1, K arg2, U arg3) throws ExecutionException, InterruptedException, IOException;
    }

    @FunctionalInterface
    interface TriFunctionIOException<T, P, K, U> {
        T apply(P arg1, K arg2, U arg3) throws IOException;
    }

    @FunctionalInterface
    interface TriFunctionEException<T, P, K, U> {
        /**
         * Unlike TriFunctionException, this declares only ExecutionException.
         */
        T apply(P arg1, K arg2, U arg3) throws ExecutionException;
    }

    @FunctionalInterface
    interface SupplierException<T> {
        T get() throws ExecutionException, InterruptedException, IOException;
    }

    @FunctionalInterface
    interface SupplierIOException<T> {
        T get() throws IOException;
    }

    @FunctionalInterface
    interface FunctionException<T, P> {
        T apply(P arg) throws ExecutionException, InterruptedException, IOException;
    }


    @FunctionalInterface
    interface FunctionSuchAlgorithm<T, P> {
        /**
         * For lambdas calling APIs that declare NoSuchAlgorithmException.
         */
        T apply(P arg) throws NoSuchAlgorithmException;
    }



    @FunctionalInterface
    interface QuadConsumer<P, K, U, R> {
        /**
         * Performs this operation on the given arguments.
         *
         * @param p the first input argument
         * @param k the second input argument
         * @param u the third input argument
         * @param r the fourth input argument
         */
        void accept(P p, K k, U u, R r);

    }

    @FunctionalInterface
    interface QuadFunction<T, P, K, U, R> {
        /**
         * Performs this operation on the given arguments.
         *
         * @param p the first input argument
         * @param k the second input argument
         * @param u the third input argument
         * @param r the fourth input argument
         */
        T apply(P p, K k, U u, R r);

    }

    @FunctionalInterface
    interface TriFunction<T, P, K, U> {
        /**
         * Performs this operation on the given arguments.
         *
         * @param p the first input argument
         * @param k the second input argument
         * @param u the third input argument
         */
        T apply(P p, K k, U u);
    }

    @FunctionalInterface
    interface TriConsumer<P, K, U> {
        /**
         * Performs this operation on the given arguments.
         *
         * @param p the first input argument
         * @param k the second input argument
         * @param u the third input argument
         */
        void accept(P p, K k, U u);
    }

    @FunctionalInterface
    interface QuadFunctionException<T, P, K, U, R> {
        /**
         * Performs this operation on the given arguments.
         *
         * @param p the first input argument
         * @param k the second input argument
         * @param u the third input argument
         * @param r the fourth input argument
         */
        T apply(P p, K k, U u, R r) throws ExecutionException, InterruptedException, IOException;
    }

    /**
     * Inside Functional and its subinterfaces such as FileUse, this hides
     * java.util.function.BiConsumer; LbdAnimacion imports the java.util one explicitly.
     */
    @FunctionalInterface
    interface BiConsumer<P, K> {
        /**
         * Performs this operation on the given arguments.
         *
         * @param p the first input argument
         * @param k the second input argument
         */
        void accept(P p, K k);
    }

}
