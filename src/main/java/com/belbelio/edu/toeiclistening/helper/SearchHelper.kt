package com.belbelio.edu.toeiclistening.helper

import javax.inject.Inject

/** Injected into TabsFragment (TabsFragment_MembersInjector); no member of it is called. */
class SearchHelper @Inject constructor()
