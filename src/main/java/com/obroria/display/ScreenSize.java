package com.obroria.display;

public class ScreenSize {
    private static ScreenSize  instance = null ;

    public  int width;
    public  int height;
    private ScreenSize(){

    }
    /**
     * One shared instance; width and height stay 0 until something assigns them.
     */
    public static  ScreenSize getInstance(){
        if (instance == null){
            instance = new ScreenSize();
        }
        return instance;
    }
}
