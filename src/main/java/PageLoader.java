/**
 * A Runnable that loads one GameMap page. A negative index becomes 0, and one past the end becomes
 * the last page, so asking for 5 with 3 pages loads 2. Once any load error has been printed, it
 * shows the world screen when Settings is enabled and clears MainCanvas.loading.
 */
public final class PageLoader implements Runnable
{

	PageLoader(int page)
	{
		_page = page;
	}

   
    public final void run()
    {
        try
        {
            int page = _page >= 0 ? _page : 0;
            int count = GameMap.pages.size();
        	page = page < count ? page : count - 1;
            GameMap.loadPage(page);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        System.gc();
        if (Settings.getInstance().enabled)
        {
           GameScreen.getInstance().show();
        }
        MainCanvas.refresh();
        MainCanvas.loading = false;
    }

    private final int _page;

}
