package com.obroria.display;

public class ScreenSize {
    private static ScreenSize  instance = null ;

    public  int width;
    public  int height;
    private ScreenSize(){

    }
    /**
     * One shared instance; MainApplication fills width and height from the display at start.
     */
    public static  ScreenSize getInstance(){
        if (instance == null){
            instance = new ScreenSize();
        }
        return instance;
    }
}
